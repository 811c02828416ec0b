/*
 * Runs the downloader's main screen, which has three stacked frame containers (browser, download
 * queue, home) whose visibility is switched by a row of image buttons. Fragment transactions hide
 * the fragment held in currentFragment and show the next one. onCreate adds each fragment once.
 * After that, the button listeners, onBackPressed, loadUrl and onActivityResult move between the
 * fragments and call updateNavIcons so that one button stays highlighted, while currentTab and the
 * static showingHome record where the user is. A URL in the launching intent is routed into a
 * fresh browser fragment by handleIntentUrl, from both onCreate and onNewIntent. onStart binds and
 * starts the download service while the application's launchIntent is still null, and updateBadge
 * polls the download count every 500 ms to draw a counter on the bottom navigation.
 */
package com.jallelin.hd_downloader.ui.D_activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.browser.ActiveDownloadsFragment;
import app.browser.BrowserFragment;
import app.browser.CompletedFragment;
import app.browser.HomeFragment;
import app.browser.SettingsFragment;
import app.storage.DownloadDatabase;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import androidx.core.content.PermissionChecker;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.Add_Vpn.Activities.T_MainActivity;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.jallelin.hd_downloader.D_WebApplication;
import com.jallelin.hd_downloader.D_services.D_DownloadService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ultrasolution.videoplayer.P_activities.AllVideoComAct;

import dialogs.MenuDialog;

import downloadui.BookmarkClickListener;
import downloadui.SettingsClickListener;
import downloadui.CopyLinkClickListener;
import downloadui.CloseMenuClickListener;
import downloadui.ExitClickListener;
import downloadui.HistoryClickListener;
import listeners.InterstitialAdListener;
import downloadui.MenuDismissListener;
import downloadui.OpenVideosClickListener;
import downloadui.SharePageClickListener;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.listener.BackControllerListener;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import androidx.core.app.ActivityCompat;

public class D_MainActivity extends AppCompatActivity implements BackControllerListener {
    /**
     * Recreated and loaded on every onResume, so each return to this screen requests a new ad.
     */
    public InterstitialAd interstitialAd;
    /**
     * Static flag: showHomeTab sets it to true, and the browser and download buttons set it to
     * false. onBackPressed reads it to choose between exiting and returning to home.
     */
    public static boolean showingHome;
    /**
     * Set in onCreate. showYoutubeTermsDialog builds its dialog on this reference rather than on
     * this.
     */
    public static D_MainActivity instance;
    /**
     * The fragment that every tab switch hides before it shows the next one. Each switch reassigns
     * it to the fragment it just showed.
     */
    public Fragment currentFragment = new HomeFragment();
    /**
     * Not final, because handleIntentUrl swaps in a new BrowserFragment built with the incoming
     * URL.
     */
    public Fragment browserFragment = new BrowserFragment();
    public final Fragment completedFragment = new CompletedFragment();
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    public final Fragment homeFragment = new HomeFragment();
    public final Fragment queueFragment = new ActiveDownloadsFragment();
    public final Fragment settingsFragment = new SettingsFragment();
    public BottomNavigationView bottomNav;
    public FrameLayout mainContainer;
    public FrameLayout downloadContainer;
    public FrameLayout homeContainer;
    /**
     * 2 means home, 3 browser and 4 the download queue. The vpn, tab, downloaded and menu buttons
     * highlight themselves without changing it, so onBackPressed and onActivityResult use it to
     * highlight the real tab again.
     */
    public static int currentTab;
    public BottomNavigationMenuView navMenuView;
    /**
     * The third item view of the bottom navigation (child index 2). updateBadge attaches and
     * detaches badgeView on it.
     */
    public BottomNavigationItemView badgeTarget;
    public View badgeView;
    public ImageView vpnButton, homeButton, browserButton, tabButton, downloadButton, downloadedButton, menuButton;
    /**
     * Result of bindService in onStart. onDestroy unbinds only when this is true, and it stays
     * false in any instance whose onStart skipped the bind.
     */
    public boolean serviceBound;
    /**
     * Replaced by a new dialog on each menu button tap. onBackPressed dismisses the latest one.
     */
    public MenuDialog menuDialog;

    /**
     * Shows an indefinite snackbar on the main container whose Allow action runs the storage
     * permission request again. It stays until the user acts on it or it is replaced.
     */
    public final void showSnackbar(String message) {
        Snackbar snackBar = Snackbar.make(findViewById(R.id.ecd_main_container), message, Snackbar.LENGTH_INDEFINITE);
        snackBar.setAction("Allow", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermissions();

            }
        });

        View snackView = snackBar.getView();
        TextView textView = snackView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        // The action button is reached by casting the first child of the snackbar view to
        // SnackbarContentLayout, so this depends on that layout structure.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) ((android.view.ViewGroup) snackBar.getView()).getChildAt(0);
        Button actionView = snackbarContentLayout.getActionView();
        actionView.setTextColor(Color.YELLOW);

        snackBar.show();
    }

    /**
     * Acts only when the current intent carries a data URI. Its string goes into a new
     * BrowserFragment as the "url" argument, and that fragment then becomes the visible tab.
     * Without data nothing changes.
     */
    public final void handleIntentUrl() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            browserFragment = new BrowserFragment();

            Bundle bundle = new Bundle();

            bundle.putString("url", data.toString());
            browserFragment.setArguments(bundle);


            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // replace removes whatever fragment sat in the main container. The browserFragment
            // field now points to the new fragment, so later tab switches show it and not the old
            // one.
            transaction.replace(R.id.ecd_frame_container, browserFragment, null);
            transaction.commit();
            showBrowserTab();
        }
    }

    /**
     * Selects the browser item in the bottom navigation and leaves only the main container
     * visible. It then hides currentFragment and shows browserFragment.
     */
    public final void showBrowserTab() {
        bottomNav.setSelectedItemId(R.id.navigation_browser);
        mainContainer.setVisibility(View.VISIBLE);
        downloadContainer.setVisibility(View.GONE);
        homeContainer.setVisibility(View.GONE);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(currentFragment);
        transaction.show(browserFragment);
        // Detaching and attaching in the same transaction tears down and recreates the fragment's
        // view, so the browser view is rebuilt on each switch.
        transaction.detach(browserFragment);
        transaction.attach(browserFragment);
        transaction.commit();
        currentFragment = browserFragment;
    }

    /**
     * Leaves only the home container visible and swaps homeFragment in for currentFragment. It
     * also marks showingHome, so the next back press with no browser history exits.
     */
    public void showHomeTab() {
        showingHome = true;
        mainContainer.setVisibility(View.GONE);
        downloadContainer.setVisibility(View.GONE);
        homeContainer.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(currentFragment);
        transaction.show(homeFragment);
        transaction.commit();
        currentFragment = homeFragment;
    }

    /**
     * The positive button is created without a listener. onShow then gives it its own click
     * handler that dismisses the dialog and colours its text black.
     */
    public void showYoutubeTermsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setMessage("You can't access youtube videos as per their Terms and conditions...!");

        builder.setPositiveButton("I Understand", null);
        builder.setCancelable(true);

        final AlertDialog alertDialog = builder.create();
        // Overrides the builder's setCancelable(true), so back and outside taps do not close the
        // dialog; only the button does.
        alertDialog.setCancelable(false);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button btnAccept = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                int color = getResources().getColor(R.color.black);
                btnAccept.setTextColor(color);

                btnAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            }
        });

        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // A pending history reset takes the back press to reload the home shortcuts. The early
        // return skips the menu dismissal and the web view resume below.
        if (HomeFragment.historyReset) {
            HomeFragment.historyReset = false;
            ((HomeFragment) homeFragment).reloadShortcuts();
            return;
        } else {
            // BrowserFragment.webView is a static field, so this checks whichever web view the
            // browser fragment last published. Browser history is used up before back leaves the
            // browser.
            if (BrowserFragment.webView != null && BrowserFragment.webView.canGoBack()) {
                try {
                    if (BrowserFragment.webView.canGoBack()) {
                        BrowserFragment.webView.goBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // back with no browser history returns to the home view, or exits from there
                if (showingHome) {
                    // Back from home with no web history ends the app. AppExitHelper.onExit runs
                    // before finish.
                    AppExitHelper.onExit();
                    finish();
                } else {
                    // Going back to home clears the last search query and makes home the current
                    // tab, with its icon highlighted.
                    HomeFragment.lastQuery = "";
                    currentTab = 2;
                    updateNavIcons(homeButton, R.drawable.aps_home);
                    showHomeTab();
                    ((HomeFragment) homeFragment).reloadHistory();
                }
            }
        }

        // The menu button highlighted itself and paused the web view. Dismissing the menu here
        // resumes the web view and restores the icon of currentTab.
        if (menuDialog != null) {

            if (BrowserFragment.webView != null) {
                BrowserFragment.webView.onResume();
                BrowserFragment.webView.resumeTimers();
            }

            menuDialog.dismiss();
            if (currentTab == 2) {
                updateNavIcons(homeButton, R.drawable.aps_home);
            } else if (currentTab == 3) {
                updateNavIcons(browserButton, R.drawable.aps_browser_);
            } else if (currentTab == 4) {
                updateNavIcons(downloadButton, R.drawable.aps_download_progress);
            }

        }


        // Resumes the web view on every back press that reaches this point, undoing the onPause
        // calls the nav buttons make.
        if (BrowserFragment.webView != null) {
            BrowserFragment.webView.onResume();
            BrowserFragment.webView.resumeTimers();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_eca_activity_main);
        // Set before anything else so that code reaching the activity through instance finds it
        // during the rest of setup.
        instance = this;
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);
        vpnButton = findViewById(R.id.btn_vpn);
        homeButton = findViewById(R.id.btn_home);
        browserButton = findViewById(R.id.open_browser);
        tabButton = findViewById(R.id.open_tab);
        downloadButton = findViewById(R.id.btn_download_running);
        downloadedButton = findViewById(R.id.btn_downloaded);
        menuButton = findViewById(R.id.btnmenu);



        bottomNav = findViewById(R.id.ecd_navigation);
        // The first child of BottomNavigationView is its menu view, and its third child is the
        // item that receives the badge.
        navMenuView = (BottomNavigationMenuView) bottomNav.getChildAt(0);
        badgeTarget = (BottomNavigationItemView) navMenuView.getChildAt(2);
        // Inflated without attaching. updateBadge adds it to badgeTarget only when the count is
        // positive.
        badgeView = LayoutInflater.from(this).inflate(R.layout.t_layout_counter, bottomNav, false);

        mainContainer = findViewById(R.id.ecd_frame_container);
        downloadContainer = findViewById(R.id.ecd_frame_container1);
        homeContainer = findViewById(R.id.ecd_frame_container2);

        // The main and home containers both start visible. The browser fragment is added hidden
        // and the home fragment shown, so the home fragment is what the user sees first.
        mainContainer.setVisibility(View.VISIBLE);
        downloadContainer.setVisibility(View.GONE);
        homeContainer.setVisibility(View.VISIBLE);

        // Each fragment is added in its own transaction and pushed on the back stack, with tags
        // "5" down to "1". Settings, completed and queue go hidden into the download container.
        // onBackPressed never calls super, so the back key does not pop these entries.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(R.id.ecd_frame_container1, settingsFragment, "5");
        transaction.hide(settingsFragment);
        transaction.addToBackStack("settings");
        transaction.commit();

        FragmentTransaction transaction1 = fragmentManager.beginTransaction();
        transaction1.add(R.id.ecd_frame_container1, completedFragment, "4");
        transaction1.hide(completedFragment);
        transaction1.addToBackStack("completed");
        transaction1.commit();

        FragmentTransaction transaction2 = fragmentManager.beginTransaction();
        transaction2.add(R.id.ecd_frame_container1, queueFragment, "3");
        transaction2.hide(queueFragment);
        transaction2.addToBackStack("queue");
        transaction2.commit();

        FragmentTransaction transaction3 = fragmentManager.beginTransaction();

        // replace in the main container leaves browserFragment as its only fragment. loadUrl's
        // findFragmentById cast relies on that.
        transaction3.replace(R.id.ecd_frame_container, browserFragment, "2");
        transaction3.hide(browserFragment);
        transaction3.addToBackStack("browser");
        transaction3.commit();

        FragmentTransaction transaction4 = fragmentManager.beginTransaction();
        transaction4.replace(R.id.ecd_frame_container2, homeFragment, "1");
        transaction4.show(homeFragment);
        transaction4.addToBackStack("home");
        transaction4.commit();

        // Runtime permission requests only exist from API 23. Either permission missing triggers the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(PermissionChecker.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PermissionChecker.PERMISSION_GRANTED) || !(PermissionChecker.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PermissionChecker.PERMISSION_GRANTED)) {
                requestStoragePermissions();
            }
        }

        // Starts on the home tab, matching the visible home fragment.
        currentTab = 2;
        updateNavIcons(homeButton, R.drawable.aps_home);
//-------------------------------------Navigation-----------------------------------

        vpnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateNavIcons(vpnButton, R.drawable.aps_vpn);
                if (BrowserFragment.webView != null) {
                    BrowserFragment.webView.onPause();
                    BrowserFragment.webView.reload();
                }
                Intent vpn_main = new Intent(D_MainActivity.this, T_MainActivity.class
                );
                startActivityForResult(vpn_main, 585);

            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Records home as the current tab before the switch, so later icon restores return
                // here.
                currentTab = 2;
                if (BrowserFragment.webView != null) {
                    BrowserFragment.webView.onPause();
                    BrowserFragment.webView.reload();
                }

                updateNavIcons(homeButton, R.drawable.aps_home);
                showHomeTab();
                ((HomeFragment) homeFragment).reloadHistory();
            }
        });

        // Pauses and reloads the web view, then resumes it right away. It repeats showBrowserTab's
        // container and fragment steps but does not select the bottom navigation item, and it
        // clears showingHome.
        browserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTab = 3;
                updateNavIcons(browserButton, R.drawable.aps_browser_);
                if (BrowserFragment.webView != null) {
                    BrowserFragment.webView.onPause();
                    BrowserFragment.webView.reload();
                }
                if (BrowserFragment.webView != null) {
                    BrowserFragment.webView.onResume();

                }

                showingHome = false;
                mainContainer.setVisibility(View.VISIBLE);
                downloadContainer.setVisibility(View.GONE);
                homeContainer.setVisibility(View.GONE);

                FragmentTransaction browserTransaction = fragmentManager.beginTransaction();
                browserTransaction.hide(currentFragment);
                browserTransaction.show(browserFragment);
                browserTransaction.detach(browserFragment);
                browserTransaction.attach(browserFragment);
                browserTransaction.commit();
                currentFragment = browserFragment;
            }
        });
        // Only highlights the tab button and reloads the web view. currentTab and the visible
        // fragment stay as they were.
        tabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateNavIcons(tabButton, R.drawable.aps_tab_);
                if (BrowserFragment.webView != null) {
                    BrowserFragment.webView.onPause();
                    BrowserFragment.webView.reload();
                }
                if (BrowserFragment.webView != null) {
                    BrowserFragment.webView.onResume();

                }
            }
        });
        // Attaches and shows the queue fragment in the download container, which was added hidden
        // in onCreate, and makes that container the only visible one.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTab = 4;
                updateNavIcons(downloadButton, R.drawable.aps_download_progress);
                if (BrowserFragment.webView != null) {
                    BrowserFragment.webView.onPause();
                    BrowserFragment.webView.reload();
                }

                showingHome = false;

                FragmentTransaction transaction5 = fragmentManager.beginTransaction();
                transaction5.hide(currentFragment);
                transaction5.attach(queueFragment);
                transaction5.show(queueFragment);
                transaction5.commit();
                currentFragment = queueFragment;

                mainContainer.setVisibility(View.GONE);
                downloadContainer.setVisibility(View.VISIBLE);
                homeContainer.setVisibility(View.GONE);

            }
        });
        // Opens the video list with request code 909. onActivityResult then restores the current
        // tab's icon.
        downloadedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateNavIcons(downloadedButton, R.drawable.aps_downloded_);
                if (BrowserFragment.webView != null) {
                    BrowserFragment.webView.onPause();
                    BrowserFragment.webView.reload();
                }
                Intent playinapp = new Intent(D_MainActivity.this, AllVideoComAct.class
                );
                startActivityForResult(playinapp, 909);

            }

        });
        // Builds a new MenuDialog on each tap. Every row listener and the dismiss listener get
        // this activity as their context.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateNavIcons(menuButton, R.drawable.aps_menu);
                if (BrowserFragment.webView != null) {
                    BrowserFragment.webView.onPause();
                    BrowserFragment.webView.reload();
                }


                menuDialog = new MenuDialog(D_MainActivity.this);

                View dialogView = getLayoutInflater().inflate(R.layout.t_dialog_menu_home, null);
                menuDialog.setContentView(dialogView);

                menuDialog.setCancelable(false);

                LinearLayout ll_book_mark = dialogView.findViewById(R.id.ll_book_mark);
                LinearLayout ll_history = dialogView.findViewById(R.id.ll_history);
                LinearLayout ll_share = dialogView.findViewById(R.id.ll_share);
                LinearLayout ll_download = dialogView.findViewById(R.id.ll_download);
                LinearLayout ll_copylink = dialogView.findViewById(R.id.ll_copylink);
                LinearLayout ll_setting = dialogView.findViewById(R.id.ll_setting);
                ImageView ll_exit_app = dialogView.findViewById(R.id.ll_exit_app);
                ImageView fl_dismiss = dialogView.findViewById(R.id.fl_dismiss);


                ll_book_mark.setOnClickListener(new BookmarkClickListener(D_MainActivity.this));
                ll_history.setOnClickListener(new HistoryClickListener(D_MainActivity.this));
                ll_share.setOnClickListener(new SharePageClickListener(D_MainActivity.this));
                ll_download.setOnClickListener(new OpenVideosClickListener(D_MainActivity.this));
                ll_copylink.setOnClickListener(new CopyLinkClickListener(D_MainActivity.this));
                ll_setting.setOnClickListener(new SettingsClickListener(D_MainActivity.this));
                ll_exit_app.setOnClickListener(new ExitClickListener(D_MainActivity.this));
                fl_dismiss.setOnClickListener(new CloseMenuClickListener(D_MainActivity.this));

                menuDialog.setOnDismissListener(new MenuDismissListener(D_MainActivity.this));

                // The content view's parent is the dialog window's frame. Making it transparent
                // leaves only the inflated layout's own background visible.
                View parent = (View) dialogView.getParent();
                parent.setBackgroundColor(Color.TRANSPARENT);


                menuDialog.show();

            }
        });

        // Starts the self-repeating badge poll. Each run schedules the next one.
        updateBadge();

        // Runs last, so a launch URL can switch to the browser tab only after every view and
        // fragment exists.
        handleIntentUrl();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Creates a new ad object each time the activity resumes, with the unit id from resources.
        // The listener is set after loadAd is called.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
        interstitialAd.setAdListener(new InterstitialAdListener(this));
    }

    /**
     * Maps code 0 and code 1 to their string resources. Any other code returns null, which callers
     * must handle.
     */
    public String getErrorMessage(int pErrorCode) {
        switch (pErrorCode) {
            case 0:
                return getString(R.string.br_fileexit);
            case 1:
                return getString(R.string.br_validname);
            default:
                return null;
        }
    }

    public void requestStoragePermissions() {
        // Request code 7 and this permission order (read, then write) are what
        // onRequestPermissionsResult expects at indices 0 and 1.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 7);
    }


    /**
     * Resets all seven buttons to their plain icons, then gives button the highlighted drawable,
     * so only one button is highlighted at a time.
     */
    public void updateNavIcons(ImageView button, int highlightIcon) {
        // Every button is reset to its plain icon first, so the button passed in is the only
        // highlighted one, even when the same button is passed twice in a row.
        vpnButton.setImageResource(R.drawable.ap_vpn);
        homeButton.setImageResource(R.drawable.ap_home);
        browserButton.setImageResource(R.drawable.ap_browser);
        tabButton.setImageResource(R.drawable.ap_tab);
        downloadButton.setImageResource(R.drawable.ap_downloadprogress);
        downloadedButton.setImageResource(R.drawable.ap_downloded);
        menuButton.setImageResource(R.drawable.ap_menu);
        button.setImageResource(highlightIcon);


    }

    /**
     * Reads the download count on each call. The badge view is always removed first so that
     * addView never sees a view that already has a parent. For example, a count of 3 formats 3
     * into R.string.blank and attaches the badge, while 0 leaves it detached.
     */
    public void updateBadge() {

        Integer count = DownloadDatabase.getInstance(this).getDownloadCount();

        // Both references come from onCreate. If the nav layout lacked those children the badge is
        // skipped, but polling still continues.
        if (badgeTarget != null && navMenuView != null) {
            badgeTarget.removeView(badgeView);

            if (count > 0) {
                TextView txtView = badgeView.findViewById(R.id.txt_badge);
                txtView.setText(getString(R.string.blank, count));
                badgeTarget.addView(badgeView);
            } else {
                badgeTarget.removeView(badgeView);
            }
        }

        // re-checks the badge count every 500 ms
        final Handler handler = new Handler();
        // Each call posts exactly one follow-up to the looper of the calling thread. The single
        // call from onCreate therefore keeps one chain running every 500 ms.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // A destroyed screen stops polling, so it is not kept alive.
                if (isDestroyed())
                    return;
                updateBadge();
            }
        }, 500);
    }


    /**
     * Short snackbar on the main container, used for the permission-granted notice.
     */
    public void showMessage(String message) {
        Snackbar.make(findViewById(R.id.ecd_main_container), message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Callback from BackControllerListener. It moves to the browser tab and passes the URL to the
     * browser fragment's updateUrl.
     */
    @Override
    public void loadUrl(String url) {
        // The cast assumes the fragment in ecd_frame_container is a
        // BrowserFragment.
        Log.e("pp_frag_aaa", "onFragmentInteraction: " + url);
        currentTab = 3;
        updateNavIcons(browserButton, R.drawable.aps_browser_);
        // showBrowserTab commits its transaction asynchronously. The fragment lookup below
        // therefore finds the fragment already attached to the main container.
        showBrowserTab();
        ((BrowserFragment) getSupportFragmentManager().findFragmentById(R.id.ecd_frame_container)).updateUrl(url);
    }


    /**
     * Restores the highlighted tab icon after screens started with request codes 585, 909, 802 and
     * 805 return, using the same currentTab mapping as onBackPressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 802 and 805 restore the tab icon only on RESULT_OK and load the history or bookmark
        // URL handed back in "lowercase". Codes 585 from the vpn screen and 909 from the video list
        // restore it whatever the result.
        if ((requestCode == 802 || requestCode == 805) && resultCode == RESULT_OK && data != null
                && data.getStringExtra("lowercase") != null) {
            loadUrl(data.getStringExtra("lowercase"));
        }
        // With 802 or 805, a cancel or any result other than OK leaves the menu's icon
        // highlighted.
        if (requestCode == 802) {
            if (resultCode == RESULT_OK) {
                if (currentTab == 2) {
                    updateNavIcons(homeButton, R.drawable.aps_home);
                } else if (currentTab == 3) {
                    updateNavIcons(browserButton, R.drawable.aps_browser_);
                } else if (currentTab == 4) {
                    updateNavIcons(downloadButton, R.drawable.aps_download_progress);
                }


            }
        } else if (requestCode == 805) {
            if (resultCode == RESULT_OK) {
                if (currentTab == 2) {
                    updateNavIcons(homeButton, R.drawable.aps_home);
                } else if (currentTab == 3) {
                    updateNavIcons(browserButton, R.drawable.aps_browser_);
                } else if (currentTab == 4) {
                    updateNavIcons(downloadButton, R.drawable.aps_download_progress);
                }

            }
        }

        if (requestCode == 585) {

            if (currentTab == 2) {
                updateNavIcons(homeButton, R.drawable.aps_home);
            } else if (currentTab == 3) {
                updateNavIcons(browserButton, R.drawable.aps_browser_);
            } else if (currentTab == 4) {
                updateNavIcons(downloadButton, R.drawable.aps_download_progress);
            }
        }
        if (requestCode == 909) {
            if (currentTab == 2) {
                updateNavIcons(homeButton, R.drawable.aps_home);
            } else if (currentTab == 3) {
                updateNavIcons(browserButton, R.drawable.aps_browser_);
            } else if (currentTab == 4) {
                updateNavIcons(downloadButton, R.drawable.aps_download_progress);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds through the application's shared serviceConnection before the activity is torn
        // down, and only if this instance did the binding.
        if (serviceBound)
            unbindService(D_WebApplication.getInstance().serviceConnection);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleIntentUrl, which reads getIntent, sees the new
        // URL instead of the launch one.
        setIntent(intent);
        handleIntentUrl();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Indices 0 and 1 are read and write, in the order requestStoragePermissions asked for
        // them.
        if (requestCode == 7 && grantResults.length > 0) {
            boolean readExternal = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writeExternal = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            // A refusal gets the indefinite snackbar, whose Allow action asks again; a grant is
            // only reported.
            if (readExternal && writeExternal)
                showMessage("Permission Granted");
            else
                showSnackbar("Permission Required");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The application's launchIntent works as a flag. Once it is set, later onStart calls from
        // this or any other instance skip both the bind and the start.
        if (D_WebApplication.getInstance().launchIntent == null) {
            D_WebApplication.getInstance().launchIntent = new Intent(this, D_DownloadService.class);
            serviceBound = bindService(D_WebApplication.getInstance().launchIntent, D_WebApplication.getInstance().serviceConnection, Context.BIND_AUTO_CREATE);
            // Starting the service as well as binding it keeps it running after the activity
            // unbinds in onDestroy.
            startService(D_WebApplication.getInstance().launchIntent);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
