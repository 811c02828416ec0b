/*
 * Exit screen that shows a three-column grid of apps and, when the exit view is clicked, a rating
 * dialog. The list arrives either through onAppsLoaded or from S_NetworkChangeReceiver, which
 * onResume registers and onPause unregisters; both routes pass through showApps, which stores
 * non-empty lists in appList. The dialog features the first app in appList whose package is not
 * installed, and its install button opens that app's link. The cancel button opens the thank-you
 * screen on a cleared task, and the back key does nothing.
 */
package com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AppListAdapter;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.Receiver.S_NetworkChangeReceiver;

import config.AppConfig;

import loader.AdDataLoader;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import models.AppItem;

public class S_ExitActivity extends AppCompatActivity implements AdDataLoader.DataLoadCallback, View.OnClickListener {

    /**
     * These dialog views stay null until the first iv_exit click builds the dialog.
     */
    public TextView ratingView, titleView;
    public RecyclerView recyclerView;
    public AdDataLoader adDataLoader;
    /**
     * Starts empty; showApps replaces it only with a non-empty list, and onAppsLoaded assigns
     * AppConfig.splashList to it.
     */
    public ArrayList<AppItem> appList = new ArrayList<>();
    public RelativeLayout adLayout;
    public LinearLayout noInternetLayout;
    public AppListAdapter appAdapter;
    public S_NetworkChangeReceiver networkReceiver;
    public ImageView iconView;
    /**
     * Null until the first dialog is built, so on earlier resumes isShowing throws and the catch
     * skips the refresh while the receiver is still registered.
     */
    public Dialog rateDialog;
    public Button installButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_exit);

        // Created here because the receiver registered in onResume calls adDataLoader on this
        // activity.
        adDataLoader = new AdDataLoader();

        findViewById(R.id.trending).setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_name_left_to_right));
        findViewById(R.id.iv_exit).startAnimation(AnimationUtils.loadAnimation(this, R.anim.s_exit_right_to_left));
        noInternetLayout = findViewById(R.id.no_internet);
        recyclerView = findViewById(R.id.rvApplist);
        // Three columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The dialog's featured app is chosen again only while the dialog is open, so changes
            // made to appList while it was away show up.
            if (rateDialog.isShowing()) {
                if (appList.size() < 1) {
                    adLayout.setVisibility(View.GONE);
                } else {
                    adLayout.setVisibility(View.VISIBLE);

                    // The package name is the text after the first "id=" in appLink; for example
                    // "...details?id=com.example.app" gives "com.example.app". A link without
                    // "id=" throws here, and the catch below swallows it.
                    if (isPackageInstalled(this, appList.get(0).appLink.split("id=")[1])) {
                        // Show install
                        for (int i = 1; i < appList.size(); i++) {
                            if (!isPackageInstalled(this, appList.get(i).appLink.split("id=")[1])) {
                                selectedIndex = i;
                                titleView.setText(appList.get(i).appName);
                                ratingView.setText(appList.get(i).rating);
                                // Ends the refresh here; the exception is swallowed below.
                                throw new NullPointerException();
                            }
                        }
                    } else {
                        // show install
                        selectedIndex = 0;
                        titleView.setText(appList.get(0).appName);
                        ratingView.setText(appList.get(0).rating);
                        // Ends the refresh here; the exception is swallowed below.
                        throw new NullPointerException();
                    }
                    titleView.setSelected(true);

                    installButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appList.get(selectedIndex).appLink)));
                            } catch (ActivityNotFoundException localActivityNotFoundException) {
                                Toast.makeText(S_ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {

        }

        // A new receiver is created on every resume, matching the unregister in onPause.
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering usually delivers the current
        // state at once and the list refreshes.
        networkReceiver = new S_NetworkChangeReceiver(S_ExitActivity.this);
        registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Index into appList that the install button reads when it is tapped, not when the listener is
     * set.
     */
    public int selectedIndex = 0;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Opens acLink only when online and non-empty; an empty link, an offline device or a
        // failure to start the activity each ends in a toast.
        if (id == R.id.exit_more) {
            if (AppConfig.isOnline(this)) {
                try {
                    if (AppConfig.acLink != null && !AppConfig.acLink.equals("")) {
                        Uri uri = Uri.parse(AppConfig.acLink);
                        startActivity(new Intent("android.intent.action.VIEW", uri));
                    } else {
                        Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception unused) {
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                }
                return;
            }
            Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
            return;
        } else if (id == R.id.iv_exit) {
            // Each click builds a new dialog and rebinds the view fields, so the onResume refresh
            // acts on the most recent dialog.
            rateDialog = new Dialog(S_ExitActivity.this, android.R.style.Theme_Translucent);
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateDialog.setContentView(R.layout.s_rate_dialog);
            rateDialog.setCancelable(true);
            adLayout = rateDialog.findViewById(R.id.rl_ad);
            titleView = rateDialog.findViewById(R.id.tv_title);
            ratingView = rateDialog.findViewById(R.id.ratenumber);
            installButton = rateDialog.findViewById(R.id.btn_install);
            iconView = rateDialog.findViewById(R.id.iv_icon);

            TextView noButton = rateDialog.findViewById(R.id.cancel_rate);
            ImageView yesButton = rateDialog.findViewById(R.id.done_rate);

            // An empty appList hides the ad block, leaving only the rate and cancel buttons.
            if (appList.size() < 1) {
                adLayout.setVisibility(View.GONE);
            } else {
                adLayout.setVisibility(View.VISIBLE);

                if (isPackageInstalled(this, appList.get(0).appLink.split("id=")[1])) {
                    // Show install
                    for (int i = 1; i < appList.size(); i++) {
                        if (!isPackageInstalled(this, appList.get(i).appLink.split("id=")[1])) {
                            selectedIndex = i;
                            titleView.setText(appList.get(i).appName);
                            ratingView.setText(appList.get(i).rating);
                            com.bumptech.glide.Glide.with(this)

                                    .load(appList.get(i).iconUrl)

                                    .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(iconView);
                            // Stops at the first app that is not installed; if all are installed,
                            // the views keep their layout defaults and selectedIndex keeps its
                            // earlier value (0 at first).
                            break;
                        }
                    }
                } else {
                    // show install
                    selectedIndex = 0;
                    titleView.setText(appList.get(0).appName);
                    ratingView.setText(appList.get(0).rating);
                    com.bumptech.glide.Glide.with(this).load(appList.get(0).iconUrl)
                            .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(iconView);
                }
                titleView.setSelected(true);

                // The link is looked up from selectedIndex at tap time, so a later refresh in
                // onResume changes which app opens.
                installButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appList.get(selectedIndex).appLink)));
                        } catch (ActivityNotFoundException localActivityNotFoundException) {
                            Toast.makeText(S_ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store page of this app's own package; with no store app installed,
                    // a toast is shown instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent cancelexit = new Intent(S_ExitActivity.this, S_ThankyouActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the
                    // thank-you screen is left alone on the back stack.
                    cancelexit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(cancelexit);
                    finish();
                }
            });
            try {
                // Any exception from showing the dialog is ignored and the dialog simply does not
                // appear.
                rateDialog.show();
            } catch (Exception e) {
            }

            return;
        } else {
            return;
        }
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which is
            // turned into false.
            context.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            return false;
        }
    }

    public final void showApps(ArrayList<AppItem> apps) {
        if (apps.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            // Each item gets a quarter of the screen width, e.g. 1080 px wide gives 270, and -2 is
            // passed unchanged as the second size.
            this.appAdapter = new AppListAdapter(this, apps, getResources().getDisplayMetrics().widthPixels / 4, -2);
            this.recyclerView.setAdapter(this.appAdapter);
            // An empty list leaves the previous appList in place, so the dialog can still offer
            // apps from an earlier list.
            appList = apps;
        } else {
            recyclerView.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> result, boolean isExitApp) {
        // Only results requested with the true flag are handled; results from false-flag requests
        // are ignored here.
        if (isExitApp) {

            // A null result becomes an empty list shared through AppConfig.splashList.
            if (result != null) {
                AppConfig.splashList = result;
                this.noInternetLayout.setVisibility(View.GONE);
            } else {
                AppConfig.splashList = new ArrayList<>();
                this.noInternetLayout.setVisibility(View.VISIBLE);
            }
            // After this, appList and AppConfig.splashList are the same list object.
            appList = AppConfig.splashList;
            showApps(appList);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration made in every onResume.
        unregisterReceiver(this.networkReceiver);
    }

    /**
     * super is not called, so the back key does nothing; the screen is left through the dialog's
     * buttons.
     */
    @Override
    public void onBackPressed() {

    }
}
