/*
 * Runs the first splash screen: on creation it asks for the storage permissions, may open the
 * system write-settings screen, and sets up a three-column app grid. A network-change receiver is
 * registered in onResume and removed in onPause. When online, loadSplashContent sends a token
 * request that the "gm" preference allows only once, loads a Facebook native banner, and asks
 * AdDataLoader for two app lists; these come back through onAppsLoaded into the shared AppConfig
 * lists. When offline, it rebuilds the grid from the stored "splash_json" text. showApps switches
 * between the grid and the no-internet layout.
 */
package com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.Receiver.S_NetworkChangeReceiver;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import androidx.recyclerview.widget.DefaultItemAnimator;

import config.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import listeners.NativeAdListener;

import adapters.AppListAdapter;

import models.AppItem;

import loader.AdDataLoader;

import codec.HexStrings;

import token.TokenFetchTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DataLoadCallback so that AdDataLoader hands its lists to onAppsLoaded, and
 * OnClickListener for the start and refresh views.
 */
public class S_FirstSplashActivity extends AppCompatActivity implements AdDataLoader.DataLoadCallback, View.OnClickListener {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public LinearLayout noInternetLayout;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * Copy of the "gm" preference: "0" means the token request has not been sent yet, and "1"
     * means it has been started.
     */
    public String gmValue;

    public AdDataLoader adDataLoader;
    public S_NetworkChangeReceiver networkReceiver;
    public AppListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.s_activity_first_splash);
        adDataLoader = new AdDataLoader();
        requestPermission();

        setPermissionMWS();

        ImageView icon = findViewById(R.id.ll_getstart);

        icon.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_right_to_left));
        findViewById(R.id.app_name1).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_name_left_to_right));

        noInternetLayout = findViewById(R.id.no_internet);
        recyclerView = findViewById(R.id.rvApplist);
        recyclerView.setHasFixedSize(true);
        // Three columns that scroll vertically; showApps sizes each item to a fifth of the screen
        // width.
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

    }


    /**
     * Adds a permission that is not granted to the list. Returns false only when it is not granted
     * and no rationale should be shown, such as on a first request or after "don't ask again".
     * Returns true below API 23, when already granted, or when a rationale is due.
     */
    public final boolean checkPermission(List<String> permissions, String permission) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Check for Rationale Option
                permissions.add(permission);
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    private void requestPermission() {

        int minRequiredSDK = Build.VERSION_CODES.JELLY_BEAN;
        int currentSDK = Build.VERSION.SDK_INT;

        // Any device that passes the inner API 23 check also passes this JELLY_BEAN check, so the
        // inner check is the one that decides.
        if (currentSDK >= minRequiredSDK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                List<String> permissionsList = new ArrayList<>();
                List<String> permissionsNeeded = new ArrayList<>();

                if (!checkPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                    permissionsNeeded.add("Read Storage");

                if (!checkPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    permissionsNeeded.add("Write Storage");


                // permissionsList holds every storage permission not yet granted, whatever
                // checkPermission returned. Request code 111 must match the case in
                // onRequestPermissionsResult.
                if (permissionsList.size() > 0) {

                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 111);
                    return;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Initialize the map with both permissions

        switch (requestCode) {
            case 111:
                // Both permissions start as granted, so a permission missing from the result
                // arrays still counts as granted. For example, if only WRITE was asked for and
                // denied, READ stays granted and WRITE becomes denied, so the activity finishes.
                HashMap<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user

                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                // When both are granted nothing happens and the splash carries on. An empty
                // result, as when the request is cancelled, also lands here because of the
                // defaults.
                if ((perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                } else {
                    int minRequiredSDK = Build.VERSION_CODES.JELLY_BEAN;
                    int currentSDK = Build.VERSION.SDK_INT;

                    if (currentSDK >= minRequiredSDK) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                            // Closes the splash after the toast, so the app cannot go on without
                            // storage access.
                            finish();
                        }
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setPermissionMWS() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        if (!Settings.System.canWrite(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * A non-empty list gets a new adapter with items one fifth of the screen width (216 px on a
     * 1080 px screen) and -2 as the second size. An empty list hides the grid and shows the
     * no-internet layout.
     */
    public final void showApps(ArrayList<AppItem> list) {

        if (list.size() > 0) {

            recyclerView.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);

            int width = (getResources().getDisplayMetrics().widthPixels / 5);
            adapter = new AppListAdapter(this, list, width, -2);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

        } else {
            recyclerView.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> appItems, boolean isSplash) {
        if (!isSplash) {
            ArrayList<AppItem> list=new ArrayList<>();
            if (appItems != null && appItems.size() > 0)
                list=appItems;
            AppConfig.appList = list;
            showApps(list);
        } else {
            ArrayList<AppItem> list=new ArrayList<>();
            if (appItems != null && appItems.size() > 0)
                list=appItems;
            AppConfig.splashList = list;
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        // A new receiver is made on every resume and paired with the unregister call in onPause.
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    /**
     * Called from the refresh view. Offline, it works only from the stored JSON, and leaves the
     * screen unchanged if nothing usable is stored.
     */
    public void loadSplashContent() {
        if (AppConfig.isOnline(S_FirstSplashActivity.this)) {
            String app_name = getResources().getString(R.string.app_name);
            prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

            // "gm" tells whether the token request has already been sent once
            gmValue = prefs.getString("gm", "");

            // On first run the empty "gm" becomes "0". commit writes it synchronously, so the
            // re-read on the next line sees it.
            if (gmValue.equals("")) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("gm", "0");
                editor.commit();
                gmValue = prefs.getString("gm", "");
            }
            if (AppConfig.isOnline(S_FirstSplashActivity.this)) {
                try {
                    // The token task starts only while "gm" is "0", and "gm" is then set to "1" so
                    // later calls skip it. If an exception is thrown before the commit, "gm" stays
                    // "0" and the next call tries again.
                    if (gmValue.equals("0")) {

                        TokenFetchTask tokenFetcher = new TokenFetchTask(getApplicationContext());
                        tokenFetcher.execute(app_name);

                        editor = prefs.edit();
                        editor.putString("gm", "1");
                        editor.commit();
                    }
                } catch (Exception e) {
                }
            }


            CardView nativeAdContainer = findViewById(R.id.cv_native_ad);
            NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
            // A one-element array, so the listener can store the inflated ad view in a slot it
            // shares with this code.
            LinearLayout[] adView = new LinearLayout[1];
            NativeBannerAd fbNativeAds;
            fbNativeAds = new NativeBannerAd(S_FirstSplashActivity.this, getString(R.string.fb_banner_native));
            NativeAdListener adListener = new NativeAdListener(S_FirstSplashActivity.this, nativeAdContainer, fbNativeAds, S_FirstSplashActivity.this, adView, nativeAdLayout);
            // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media before the listener
            // is told it has loaded.
            fbNativeAds.loadAd(fbNativeAds.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(adListener).build());


            // Requests the non-splash list (false). The result replaces AppConfig.appList through
            // onAppsLoaded.
            adDataLoader.loadData(this, HexStrings.decode("E5E95197C8617C47FC07191892E724023935ABED571997F63A62561B522A207C"), false);

            // The splash list is fetched only when none is held yet. AppConfig.splashList must be
            // non-null here because size() is read on it.
            if (AppConfig.splashList.size() <= 0) {
                adDataLoader.loadData(this, HexStrings.decode("E5E95197C8617C47FC07191892E72402EC8739B995B07CAA729C7673718382B5"), true);
            }

            // If a non-splash list is already cached it is shown at once; otherwise the same data
            // as above is requested again.
            if (AppConfig.appList.size() > 0) {
                showApps(AppConfig.appList);
            } else {
                adDataLoader.loadData(this, HexStrings.decode("E5E95197C8617C47FC07191892E724023935ABED571997F63A62561B522A207C"), false);
            }
        } else {
            // Offline path: ac_link and privacy_link are overwritten only by non-empty values. A
            // missing or non-array "data" throws JSONException, which is only logged. An empty
            // array leaves the screen as it is.
            String strData = AppConfig.getStoredString(S_FirstSplashActivity.this, "splash_json");
            if (!TextUtils.isEmpty(strData)) {
                try {
                    JSONObject objj = new JSONObject(strData);
                    if (objj.optString("ac_link") != null && !TextUtils.isEmpty(objj.optString("ac_link")))
                        AppConfig.acLink = objj.optString("ac_link");
                    if (objj.optString("privacy_link") != null && !TextUtils.isEmpty(objj.optString("privacy_link")))
                        AppConfig.privacyLink = objj.optString("privacy_link");

                    JSONArray appData = objj.getJSONArray("data");
                    if (appData.length() != 0) {
                        ArrayList<AppItem> list = adDataLoader.parseApps(appData);
                        showApps(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Back is ignored, so this screen can only be left through the start view.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_getstart:
                // Moves on to the second splash and finishes, so back from there does not return
                // here.
                startActivity(new Intent(S_FirstSplashActivity.this, S_SecondSplashActivity.class));
                finish();
                break;

            case R.id.iv_refresh:
                // Refresh reloads only when a connection is present; otherwise it shows a toast.
                if (AppConfig.isOnline(S_FirstSplashActivity.this)) {
                     loadSplashContent();
                } else {
                    Toast.makeText(this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver made in onResume. The two calls must stay paired, or
        // unregisterReceiver throws for a receiver that was not registered.
        unregisterReceiver(networkReceiver);
    }
}
