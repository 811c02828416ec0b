/*
 * Runs the second splash: a hub whose views start D_MainActivity, open the store page, show a
 * one-app promotion dialog, open the privacy page, or share a banner image. onCreate posts a
 * DelayedExitRunnable one second ahead and sets up a one-row horizontal app list. Each resume
 * registers a network receiver and loads a fresh AdMob interstitial, and onPause unregisters the
 * receiver. Lists arrive through onAppsLoaded into AppConfig, and the non-splash list is shuffled
 * and shown. Back opens S_ExitActivity with request code 3, and a RESULT_OK from it finishes this
 * screen with the same result.
 */
package com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.Receiver.S_NetworkChangeReceiver;
import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.facebook.ads.InterstitialAd;

import config.AppConfig;

import androidx.appcompat.app.AppCompatActivity;

import listeners.CloseClickListener;
import listeners.InterstitialAdListener;
import listeners.DelayedExitRunnable;
import listeners.InstallClickListener;

import adapters.AppListAdapter;

import models.AppItem;

import loader.AdDataLoader;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class S_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener, AdDataLoader.DataLoadCallback {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Facebook interstitial field. In this class it is only cleared in onDestroy.
     */
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd interstitialAdLoader;

    public S_NetworkChangeReceiver networkReceiver;
    public AppConfig appConfig;
    public Dialog adDialog;
    public ProgressDialog progressDialog;
    public LinearLayout moreAppsLayout;
    public ImageView noInternetView;
    public AppListAdapter appListAdapter;
    public AdDataLoader adDataLoader;


    public Handler handler;
    public Runnable delayedExitRunnable;

    public Uri shareUri;
    /**
     * Reused on every opening of the promotion dialog and refilled each time.
     */
    public ArrayList<AppItem> shuffledApps = new ArrayList<>();


    @Override
    public void onBackPressed() {


        // Cancels the delayed runnable first, so it cannot fire after the user has chosen to
        // leave.
        handler.removeCallbacks(delayedExitRunnable);

        if (AppConfig.isOnline(S_SecondSplashActivity.this)) {
            // Request code 3 is checked in onActivityResult. If the interstitial has loaded, it is
            // shown on top of the exit screen that was just started.
            startActivityForResult(new Intent(S_SecondSplashActivity.this, S_ExitActivity.class), 3);

            if (interstitialAdLoader != null && interstitialAdLoader.isLoaded()) {
                interstitialAdLoader.show();
            }
        } else {

            // Offline: goes straight to the thank-you screen and closes this one.
            startActivity(new Intent(S_SecondSplashActivity.this, S_ThankyouActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start:
                // Any exception from starting the main screen or showing the ad is swallowed, so
                // the tap just does nothing.
                try {
                    startActivity(new Intent(S_SecondSplashActivity.this, D_MainActivity.class));

                    if (interstitialAdLoader != null && interstitialAdLoader.isLoaded()) {
                        interstitialAdLoader.show();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.iv_rate:

                // The market: scheme needs a store app. Without one, ActivityNotFoundException is
                // caught and a toast is shown.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(goToMarket);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(S_SecondSplashActivity.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_ads:
                if (AppConfig.isOnline(S_SecondSplashActivity.this)) {
                    // The dialog needs a non-empty appList, which also makes shuffledApps.get(0)
                    // valid below.
                    if (AppConfig.appList.size() > 0) {
                        ArrayList<AppItem> custom_ad_app_list = AppConfig.appList;
                        adDialog = new Dialog(S_SecondSplashActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        // Not cancelable, so back does not dismiss it; closing goes through the
                        // listener on iv_ad_close.
                        adDialog.setCancelable(false);
                        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        adDialog.setContentView(R.layout.s_ad_dialog);

                        ImageView ad_close = adDialog.findViewById(R.id.iv_ad_close);
                        ImageView ad_install = adDialog.findViewById(R.id.iv_ad_install);
                        TextView app_name = adDialog.findViewById(R.id.tv_app_name);
                        ImageView app_logo = adDialog.findViewById(R.id.imgLogo);

                        // The first six apps at most are copied into shuffledApps, anew at each
                        // opening, so the shown app is picked from the current list.
                        shuffledApps.clear();
                        // Copies at most six apps; with a list of three, all three are copied.
                        // After the shuffle, index 0 is the one app shown.
                        for (int i = 0; i < 6 && i < custom_ad_app_list.size(); i++) {
                            shuffledApps.add(custom_ad_app_list.get(i));
                        }

                        Collections.shuffle(shuffledApps);
                        app_name.setText(shuffledApps.get(0).appName);

                        com.bumptech.glide.Glide.with(S_SecondSplashActivity.this).load(shuffledApps.get(0).iconUrl).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(app_logo);

                        RatingBar ratingBar = adDialog.findViewById(R.id.rt_stars);
                        // The rating is held as a string and parsed to a float for the star bar.
                        ratingBar.setRating(Float.parseFloat(shuffledApps.get(0).rating));

                        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                        // The install button keeps shaking for as long as the dialog is open.
                        shake.setRepeatCount(Animation.INFINITE);
                        ad_install.startAnimation(shake);

                        ad_install.setOnClickListener(new InstallClickListener(S_SecondSplashActivity.this));
                        ad_close.setOnClickListener(new CloseClickListener(S_SecondSplashActivity.this));
                        adDialog.show();

                    } else {
                        Toast.makeText(this, "Something went wrong. Try after some time.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_privacy:
                // Requires both a connection and a privacy link loaded from the JSON; otherwise
                // only a toast is shown.
                if (AppConfig.isOnline(S_SecondSplashActivity.this) && AppConfig.privacyLink != null) {
                    startActivity(new Intent(S_SecondSplashActivity.this, S_WebActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_share:
                // Each tap decodes the banner resource and writes it as a full-quality PNG before
                // sharing.
                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.banner);

                // Writes image.png to the external cache, replacing it each time. A failed write
                // is reported and nothing is shared.
                File file = new File(getExternalCacheDir() + "/" + "image.png");
                try {
                    FileOutputStream fOut = new FileOutputStream(file);
                    icon.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    Toast.makeText(this, "Could not share. Try after some time.", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                // From API 23 a content URI is made through FileProvider. Its authority, package
                // name plus ".provider", must match a provider declared for the app. Older
                // versions share a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shareUri = FileProvider.getUriForFile(S_SecondSplashActivity.this, getPackageName() + ".provider", file);
                } else {
                    shareUri = Uri.fromFile(file);
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.s_activity_second_splash);


        handler = new Handler();
        delayedExitRunnable = new DelayedExitRunnable(S_SecondSplashActivity.this, this);
        // DelayedExitRunnable runs after 1000 ms unless back or onDestroy removes it first.
        handler.postDelayed(delayedExitRunnable, 1000L);

        findViewById(R.id.iv_ads).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_scale_alpha_splash2));

        findViewById(R.id.iv_share).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_right_to_left));

        findViewById(R.id.app_name1).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_name_left_to_right));
        findViewById(R.id.iv_start).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_name_left_to_right));


        findViewById(R.id.iv_creation).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_right_to_left));
        findViewById(R.id.iv_privacy).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_name_left_to_right));
        findViewById(R.id.iv_rate).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_right_to_left));

        noInternetView = findViewById(R.id.no_internet);


        adDataLoader = new AdDataLoader();

        // Creates the shared AppConfig instance lazily, so every screen uses the same object.
        if (AppConfig.instance == null) {
            AppConfig.instance = new AppConfig();
        }
        appConfig = AppConfig.instance;
        moreAppsLayout = findViewById(R.id.ll_moreapps);


        recyclerView = findViewById(R.id.rv_splash_apps);
        recyclerView.setHasFixedSize(true);
        // A single row that scrolls horizontally.
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

    }


    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


        // A new interstitial is created and loaded on each resume, replacing the one from the
        // previous resume.
        interstitialAdLoader = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAdLoader.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        interstitialAdLoader.loadAd(new AdRequest(new AdRequest.Builder()));
        interstitialAdLoader.setAdListener(new InterstitialAdListener(this));
    }

    public final void showSplashApps(ArrayList<AppItem> list) {

        // Shuffles in place. Because onAppsLoaded passes AppConfig.appList itself, the shared list
        // is reordered too.
        Collections.shuffle(list);

        if (list.size() > 0) {

            noInternetView.setVisibility(View.GONE);
            moreAppsLayout.setVisibility(View.VISIBLE);
            // Item width is a fifth of the screen, for example 216 px on a 1080 px screen.
            int width = getResources().getDisplayMetrics().widthPixels / 5;
            appListAdapter = new AppListAdapter(S_SecondSplashActivity.this, list, width, -2);

            recyclerView.setAdapter(appListAdapter);

        } else {
            moreAppsLayout.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> appItems, boolean isSplash) {

        // A null result becomes an empty list. Unlike the first splash, an empty list is stored as
        // it is and leads to the no-internet view.
        if (isSplash) {
            ArrayList<AppItem> list=new ArrayList<>();
            if (appItems != null)
                list=appItems;
            AppConfig.splashList = list;
        } else {
            ArrayList<AppItem> list=new ArrayList<>();
            if (appItems != null)
                list=appItems;
            AppConfig.appList = list;
            showSplashApps(AppConfig.appList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for request 3 from the exit screen ends this activity, and it passes
        // RESULT_OK on to its own caller.
        if (resultCode == RESULT_OK) {

            if (requestCode == 3) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the delayed runnable, so it cannot run against a destroyed activity.
        handler.removeCallbacks(delayedExitRunnable);

        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }
}
