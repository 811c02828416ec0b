/*
 * Runs an in-app web browser inside a fragment. It watches the resources each page loads for audio
 * or video links and offers them for download, and it keeps a bookmark toggle and the refresh and
 * stop controls in step with the page. onCreateView binds the views and may load a url from the
 * arguments; onActivityCreated then configures the shared WebView, installs the inner WebClient
 * and checks location permissions. updateView chooses between the page and the offline layout.
 * WebClient routes navigation, blocks listed hosts, records the last media url in mediaUrl and
 * drives the download button through setDownloadBlinking. The static webView is destroyed and
 * cleared in onDestroy, so later lifecycle methods check it for null.
 */
package app.browser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.jallelin.hd_downloader.D_web.D_ObservableWebView;
import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.AppUtils;
import app.listener.BackControllerListener;
import app.download.models.Bookmark;
import app.network.NetworkUtils;
import app.permission.PermissionRationaleListener;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import app.storage.DownloadDatabase;
import app.storage.BookmarkDao;
import app.common.StringUtils;
import app.util.ConfigManager;
import app.util.ResourceBlocker;
import app.util.UrlFilters;
import downloadui.DownloadNameDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as its own pull-to-refresh listener, as the scroll-callback target of the observable
 * WebView, and as the click listener for the download button and the like checkbox. The host
 * activity must implement BackControllerListener, or onAttach throws.
 */
public class BrowserFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ObservableScrollViewCallbacks, View.OnClickListener {

    /**
     * Static, so every instance of this fragment shares one reference: the latest onCreateView
     * overwrites it, and onDestroy destroys it and sets it to null.
     */
    public static D_ObservableWebView webView;
    /**
     * url holds the page requested through updateUrl and starts as an empty string. mediaUrl holds
     * the last resource url that onLoadResource judged to be media, and the download button acts
     * on it.
     */
    public String url = "", mediaUrl = "";
    public RelativeLayout webViewLayout, noInternetLayout;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView refreshButton, moreButton, stopButton, downloadButton;
    public MaterialCheckBox likeCheckBox;
    public FloatingSearchView searchView;
    /**
     * Rebuilt on each bookmark-add click in onClick; it holds only the most recent one built.
     */
    public Bookmark currentBookmark;
    public FirebaseAnalytics analytics;
    public ConfigManager configManager;
    public View rootView;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public TranslateAnimation bounceAnimation;
    /**
     * Set in onAttach by casting the host context; nothing else in this class reads it.
     */
    public BackControllerListener backListener;
    /**
     * First set to the activity in onCreate, then replaced by the inflater's context in
     * onCreateView.
     */
    public Context context;

    /**
     * Runs after onCreateView, so every view field is already bound here. It restores the saved
     * WebView state, wires the search view, loads url, configures the WebView and then checks the
     * two location permissions.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A saved Bundle brings back the WebView's history and page before any new load is started
        // below.
        if (savedInstanceState != null)
            webView.restoreState(savedInstanceState);

        // Search view listeners
        searchView.setOnLeftMenuClickListener(new NoOpBrowserMenuListener(this));
        searchView.setOnSearchListener(new SearchListener(this));
        searchView.setOnFocusChangeListener(new SearchFocusListener(this));
        // Shows the offline layout, or starts loading url, depending on connectivity.
        updateView();

        // Mobile user agent
        webView.getSettings().setUserAgentString(
                "Mozilla/5.0 (Linux; U; Android 4.4.2; en-US; " +
                        "Pulsar Build/KRT16L) AppleWebKit/528.5+ " +
                        "(KHTML, like Gecko) Version/3.1.2 Mobile Safari/525.20.1 " +
                        "UCBrowser/10.7.9.856 Mobile");

        // Configure WebView
        webView.getSettings().setJavaScriptEnabled(true);
        // Together with the JavaScript, DOM storage and database settings, this lets script-heavy
        // pages keep local data. Pinch zoom stays on, but the on-screen zoom buttons are turned
        // off.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // KitKat and newer draw the WebView on a hardware layer; older releases fall back to a
        // software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Installs the inner client, which owns navigation, media detection and request blocking
        // for every later load.
        webView.setWebViewClient(new WebClient());
        webView.requestFocus(View.FOCUS_DOWN);

        // Pull-to-refresh is connected to onRefresh only when url is non-null or the WebView
        // already shows a page.
        if (url != null || webView.getUrl() != null) {
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.container_content_swipeable);
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        // Entries match the permissions array by index; both location permissions share one
        // rationale string.
        int[] rationale = new int[]{
                R.string.permission_access_location,
                R.string.permission_access_location
        };

        String[] wantedPermissions = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
           wantedPermissions[i] = permissions[i];
        }

        // Each permission's current grant state is stored at the same index as its name in
        // wantedPermissions.
        int[] results = new int[wantedPermissions.length];
        int i1 = 0;
        while (i1 < wantedPermissions.length) {
            results[i1] = ContextCompat.checkSelfPermission(getActivity(), wantedPermissions[i1]);
            i1 += 1;
        }

        // Collects the permissions not yet granted. For example, with coarse granted and fine
        // denied, only the fine permission ends up here.
        ArrayList<String> failedPermissions = new ArrayList<>();

        int i2 = 0;
        while (i2 < results.length) {
            if (results[i2] != PackageManager.PERMISSION_GRANTED)
                failedPermissions.add(wantedPermissions[i2]);

            i2 += 1;
        }

        // Nothing is shown or requested when both permissions are already granted.
        if (!failedPermissions.isEmpty()) {
            String[] finalPermissions = failedPermissions.toArray(new String[]{});
            boolean isRationaleShown = false;

            // Only the first permission that wants a rationale gets a snackbar, because of the
            // break.
            for (int a = 0; a < wantedPermissions.length; a++) {
                // The loop walks every wanted permission, not just the failed ones, and reads the
                // rationale text with the same index a.
                String p = wantedPermissions[a];
                boolean show = shouldShowRequestPermissionRationale(p);

                if (!show)
                    continue;

                // An indefinite snackbar stays until the user acts. Its OK action passes the
                // failed permissions and request code 3 to PermissionRationaleListener.
                Snackbar snackbar = Snackbar.make(getView(), getResources().getText(rationale[a]), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(snackbar.getContext().getText(android.R.string.ok),
                        new PermissionRationaleListener(this, finalPermissions, 3));
                snackbar.show();

                isRationaleShown = true;
                break;
            }

            // With no rationale to show, the failed permissions are requested directly with the
            // same code 3, so both paths use one request code.
            if (!isRationaleShown) {
                requestPermissions(finalPermissions, 3);
            }
        }
    }

    /**
     * Uses NetworkUtils.isNetworkConnected to pick which layout is visible. When online, it marks
     * the page as loading, loads url, sets the like checkbox from whether url is bookmarked, and
     * stops the download bounce left over from the previous page.
     */
    public final void updateView() {
        if (!NetworkUtils.isNetworkConnected(context)) {
            webViewLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        } else {
            webViewLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            // Shows the spinner and stop button before the load. WebClient.onPageFinished or
            // onReceivedError switches them back.
            setRefreshing(true);

            if (url!=null) {
                webView.loadUrl(url);
                boolean isLiked = BookmarkDao.getInstance(context).isBookmarked(url);
                likeCheckBox.setChecked(isLiked);
                setDownloadBlinking(false);
            }
        }
    }

    /**
     * Binds every view field from the inflated layout, prepares the fade animations and click
     * listeners, and loads any url passed under the argument key "url". onActivityCreated depends
     * on these fields, so this method must run first.
     */
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater's context replaces the activity context set in onCreate.
        context = inflater.getContext();
        configManager = new ConfigManager(context);

        rootView = inflater.inflate(R.layout.t_fragmentweb, container, false);
        webView = rootView.findViewById(R.id.fragment_main_webview);
        webViewLayout = rootView.findViewById(R.id.webViewlayout);
        noInternetLayout = rootView.findViewById(R.id.no_internet);
        progressBar = rootView.findViewById(R.id.showprogress);

        swipeRefreshLayout = rootView.findViewById(R.id.container_content_swipeable);

        downloadButton = rootView.findViewById(R.id.button_download);
        searchView = rootView.findViewById(R.id.floating_search_view);

        refreshButton = rootView.findViewById(R.id.browser_refresh);
        moreButton = rootView.findViewById(R.id.browser_more);
        stopButton = rootView.findViewById(R.id.browser_stop);
        likeCheckBox = rootView.findViewById(R.id.browser_like);

        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.d_fade_out);
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.d_fade_in);
        // Both fades are forced to 300 ms, whatever duration the anim resources declare.
        fadeOutAnimation.setDuration(300);
        fadeInAnimation.setDuration(300);

        // The stop button appears only while loading, and the download button only once
        // onLoadResource finds media.
        stopButton.setVisibility(View.GONE);

        downloadButton.setVisibility(View.GONE);
        setDownloadBlinking(false);

        setHasOptionsMenu(true);

        refreshButton.setOnClickListener(new RefreshClickListener(this));
        stopButton.setOnClickListener(new StopClickListener(this));
        // Scroll events arrive at this fragment's ObservableScrollViewCallbacks methods, which are
        // all empty.
        webView.setScrollViewCallbacks(this);
        downloadButton.setOnClickListener(this);
        likeCheckBox.setOnClickListener(this);

        // updateUrl calls updateView, so a url argument starts loading here, before
        // onActivityCreated applies the WebView settings and the client.
        if (getArguments() != null)
            updateUrl(getArguments().getString("url"));

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView and clears the static reference, so onPause and onResume find null
        // instead of a destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // showSnackbar reads rootView, so it must not be called after this point.
        rootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView's page activity while the fragment is paused; the null check covers
        // calls after onDestroy.
        if (webView != null)
            webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers restarts JavaScript timers for every WebView in the process. Any exception
        // here is swallowed.
        try {
            if (webView != null) {
                webView.onResume();
                webView.resumeTimers();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String message = "";

        // For the like checkbox: if the current page is bookmarked, its bookmark is removed;
        // otherwise a favicon thumbnail is saved and a bookmark is added. When no page is loaded,
        // the click does nothing.
        if (id == R.id.browser_like) {
            if (webView == null || webView.getUrl() == null)
                return;

            // The checkbox is set explicitly because the click has already flipped it; the stored
            // bookmark state decides the final value.
            if (BookmarkDao.getInstance(context).isBookmarked(webView.getUrl())) {
                likeCheckBox.setChecked(false);
                BookmarkDao.getInstance(context).deleteByUrl(webView.getUrl());
                message = getString(R.string.bm_removed);
            } else {
                likeCheckBox.setChecked(true);
                Bitmap img = webView.getFavicon();
                // Thumbnails go in a hidden .thumbs folder under the app's files directory,
                // created on first use.
                File thumbsPath = new File(StringUtils.concat(context.getFilesDir().toString(), "/.thumbs").toString());

                if (!thumbsPath.exists())
                    thumbsPath.mkdirs();

                if (img != null) {
                    // The file name is "BR", then System.currentTimeMillis(), then ".png".
                    File saveFile = new File(thumbsPath, StringUtils.newBuilder("BR")
                            .append(System.currentTimeMillis()).append(".png").toString());

                    // The favicon is scaled to 30 by 30 pixels with filtering before it is
                    // written.
                    Bitmap bitmap = Bitmap.createScaledBitmap(img, 30, 30, true);

                    try {
                        FileOutputStream out = new FileOutputStream(saveFile);
                        try {
                            // PNG is lossless, so Android ignores the quality value of 90. The
                            // stream is closed in finally even if compress throws, and a failed
                            // write is only logged; the bookmark is still added.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                            out.flush();
                        } finally {
                            out.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The page title picks the display name and a bundled drawable resource name. A
                // title that exactly equals one of the listed labels gets that label's icon; any
                // other title is kept with the generic icon. For example, title "Recipes" gives
                // Bookmark(0, "Recipes", url, "drawable/aaa_all_site", 0, 1).
                boolean bookmarkable = true;
                if (webView.getTitle() == null) {
                    // A page still loading has no title yet; its url stands in for it.
                    currentBookmark = new Bookmark(0, webView.getUrl(), webView.getUrl(), "drawable/aaa_all_site", 0, 1);
                } else if (webView.getTitle().equals("SkyTorrents")) {
                    // Titles are compared with case-sensitive equals, so a title with extra text
                    // falls through to the generic branch.
                    currentBookmark = new Bookmark(0, "SkyTorrents", webView.getUrl(), "drawable/a_skytorrents", 0, 1);
                } else if (webView.getTitle().equals("LimeTorrents")) {
                    currentBookmark = new Bookmark(0, "LimeTorrents", webView.getUrl(), "drawable/a_limetorrents", 0, 1);
                } else if (webView.getTitle().equals("Zooqle")) {
                    currentBookmark = new Bookmark(0, "Zooqle", webView.getUrl(), "drawable/a_zooqle", 0, 1);
                } else if (webView.getTitle().equals("EZTV Torrent")) {
                    currentBookmark = new Bookmark(0, "EZTV Torrent", webView.getUrl(), "drawable/a_eztvtorrent", 0, 1);
                } else if (webView.getTitle().equals("Facebook")) {
                    currentBookmark = new Bookmark(0, "Facebook", webView.getUrl(), "drawable/aaa_facebook", 0, 1);
                } else if (webView.getTitle().equals("Instagram")) {
                    currentBookmark = new Bookmark(0, "Instagram", webView.getUrl(), "drawable/aaa_instagram", 0, 1);
                } else if (webView.getTitle().equals("Whatsapp")) {
                    // WhatsApp pages are not saved as bookmarks
                    bookmarkable = false;
                } else if (webView.getTitle().equals("Twitter")) {
                    currentBookmark = new Bookmark(0, "Twitter", webView.getUrl(), "drawable/aaa_twitter", 0, 1);

                } else if (webView.getTitle().equals("YouTube")) {
                    currentBookmark = new Bookmark(0, "YouTube", webView.getUrl(), "drawable/a_youtube", 0, 1);

                } else if (webView.getTitle().equals("TikTok")) {
                    currentBookmark = new Bookmark(0, "TikTok", webView.getUrl(), "drawable/a_tik_tok", 0, 1);

                } else if (webView.getTitle().equals("Vimeo")) {
                    currentBookmark = new Bookmark(0, "Vimeo", webView.getUrl(), "drawable/a_vimeo", 0, 1);

                } else if (webView.getTitle().equals("Dailymotion")) {
                    currentBookmark = new Bookmark(0, "Dailymotion", webView.getUrl(), "drawable/a_dailymotion", 0, 1);
                } else if (webView.getTitle().equals("IMDB")) {
                    currentBookmark = new Bookmark(0, "IMDB", webView.getUrl(), "drawable/a_imdb", 0, 1);
                } else if (webView.getTitle().equals("SoundCloud")) {
                    currentBookmark = new Bookmark(0, "SoundCloud", webView.getUrl(), "drawable/a_soundcloud", 0, 1);
                } else if (webView.getTitle().equals("Reddit")){
                    currentBookmark = new Bookmark(0, "Reddit", webView.getUrl(), "drawable/a_reddit", 0, 1);

                } else if (webView.getTitle().equals("BBC News")) {
                    currentBookmark = new Bookmark(0, "BBC News", webView.getUrl(), "drawable/a_bbcnews", 0, 1);

                } else if (webView.getTitle().equals("ESPN")) {
                    currentBookmark = new Bookmark(0, "ESPN", webView.getUrl(), "drawable/a_espn", 0, 1);

                } else if (webView.getTitle().equals("Amazon")) {
                    currentBookmark = new Bookmark(0, "Amazon", webView.getUrl(), "drawable/a_amazon", 0, 1);

                } else if (webView.getTitle().equals("Aliexpress")) {
                    currentBookmark = new Bookmark(0, "Aliexpress", webView.getUrl(), "drawable/a_aliexpress", 0, 1);

                } else if (webView.getTitle().equals("Google")) {
                    currentBookmark = new Bookmark(0, "Google", webView.getUrl(), "drawable/aaa_google", 0, 1);

                } else if (webView.getTitle().equals("Gmail")) {
                    currentBookmark = new Bookmark(0, "Gmail", webView.getUrl(), "drawable/a_gmail", 0, 1);

                } else if (webView.getTitle().equals("Express VPN")) {
                    currentBookmark = new Bookmark(0, "Express VPN", webView.getUrl(), "drawable/a_express_vpn", 0, 1);

                } else if (webView.getTitle().equals("Alexa")) {
                    currentBookmark = new Bookmark(0, "Alexa", webView.getUrl(), "drawable/a_alexa", 0, 1);

                } else if (webView.getTitle().equals("Pinterest")) {
                    currentBookmark = new Bookmark(0, "Pinterest", webView.getUrl(), "drawable/aaa_pintrest", 0, 1);

                } else {
                    currentBookmark = new Bookmark(0, webView.getTitle(), webView.getUrl(), "drawable/aaa_all_site", 0, 1);
                }

                // When the page is not bookmarkable, nothing is stored, currentBookmark keeps its
                // previous value, and the checkbox goes back to unchecked with the bm_not_saved
                // message.
                if (bookmarkable)
                    BookmarkDao.getInstance(context).addBookmark(currentBookmark);
                likeCheckBox.setChecked(bookmarkable);
                message = getString(bookmarkable ? R.string.bm_added : R.string.bm_not_saved);
            }
            showSnackbar(message);

        } else if (id == R.id.button_download) {
            // A download starts only when AppState.pendingDownloadUrl equals ""; otherwise the
            // click does nothing.
            if (AppState.pendingDownloadUrl.equals(""))
                try {
                    // Extract file extension.
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(mediaUrl);

                    String fileName = "";
                    if (webView != null) {
                        fileName = webView.getTitle();
                    }

                    // mediaUrl is passed through UrlFilters.resolveDirectUrl, then percent-decoded
                    // by the one-argument URLDecoder.decode, which uses the platform default
                    // charset.
                    String url = UrlFilters.resolveDirectUrl(mediaUrl);

                    if (!url.isEmpty())
                        url = URLDecoder.decode(url);

                    Log.e("polpol", "onClick: " + url);
                    Log.e("polpol1", "onClick: " + mediaUrl);

                    // The supported-type check is a substring test on the decoded url, so a url
                    // ending in clip.mp4?x=1 passes. Apart from .MP4, it is case-sensitive.
                    if (url.contains(".mp4") || url.contains(".MP4") || url.contains(".wmv") || url.contains(".mp3") || url.contains(".aac") || url.contains(".wav")) {
                        // On mobile data, the name dialog opens only if mobileDownloadEnabled is
                        // set; any other connection opens it at once. The dialog receives the page
                        // title as the suggested name, plus both the decoded url and mediaUrl.
                        if (AppUtils.isInternetAvailable()) {
                            if (AppUtils.isMobileNetwork(context)) {
                                if (configManager.getSettings().mobileDownloadEnabled) {
                                    DownloadNameDialog dialog = new DownloadNameDialog(
                                            new DownloadNameDialog.DialogParams(context, fileName, url, mediaUrl),
                                            R.style.MyTransparentDialog);

                                    dialog.show();
                                    return;
                                } else {
                                    message = context.getString(R.string.disabled_mobile);
                                }
                            } else {
                                DownloadNameDialog dialog = new DownloadNameDialog(
                                        new DownloadNameDialog.DialogParams(context, fileName, url, mediaUrl),
                                        R.style.MyTransparentDialog);

                                dialog.show();
                                return;
                            }
                        } else {
                            message = context.getString(R.string.nointernet);
                        }
                    } else {
                        Toast.makeText(context, "Not supported file.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reached only when no dialog opened, so message holds disabled_mobile or
                    // nointernet.
                    showSnackbar(message);
                } catch (Exception ex) {
                    message = context.getString(R.string.nofile);
                    showSnackbar(message);
                }
        } else {
            // A click from any view other than the like checkbox or the download button shows this
            // toast.
            Toast.makeText(context, "Youtube not Supported", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    @SuppressLint("WrongConstant")
    /** Pull-to-refresh reloads the page as the refresh button does. */
    @Override
    public void onRefresh() {
        // Each pull builds a fresh RefreshClickListener and passes the refresh button as the
        // clicked view.
        new RefreshClickListener(this).onClick(refreshButton);
    }

    /**
     * With true, shows the refresh button and the like checkbox and fades the refresh button in.
     * With false, hides both and fades it out. The stop and more buttons are hidden either way.
     */
    public void showRefreshControls(Boolean editing) {
        if (editing) {
            stopButton.setVisibility(View.GONE);
            this.refreshButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
            likeCheckBox.setVisibility(View.VISIBLE);
            this.refreshButton.startAnimation(fadeInAnimation);
        } else {
            stopButton.setVisibility(View.GONE);
            this.refreshButton.setVisibility(View.GONE);
            likeCheckBox.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            this.refreshButton.startAnimation(fadeOutAnimation);
        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement BackControllerListener. The rethrown
            // ClassCastException names the host in its message.
            backListener = (BackControllerListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement BackControllerListener");
        }
    }
    /**
     * With true, makes the download button visible and starts a bounce only if none is already
     * held. The bounce moves 15 pixels down and back at 100 ms each way, a 200 ms cycle that
     * repeats without end. With false, it cancels the bounce but leaves the button visible.
     */
    public void setDownloadBlinking(boolean value) {
        if (value) {
            downloadButton.setVisibility(View.VISIBLE);
            if (bounceAnimation == null) {
                bounceAnimation = new TranslateAnimation(0f, 0f, 0f, 15f);
                bounceAnimation.setRepeatCount(Animation.INFINITE);
                bounceAnimation.setRepeatMode(Animation.REVERSE);
                bounceAnimation.setDuration(100);
                bounceAnimation.setFillAfter(true);
                downloadButton.startAnimation(bounceAnimation);
            }
        } else {
            // A bounce that was never initialized is not cancelled and stays assigned, so a later
            // true call will not start a new one.
            if (bounceAnimation != null && bounceAnimation.isInitialized()) {
                bounceAnimation.cancel();
                bounceAnimation = null;
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void setRefreshing(boolean run) {
        try {
            // Toggles the swipe spinner and swaps the stop and refresh buttons, which are visible
            // opposite each other. Any exception is caught and logged.
            if (url != null || webView.getUrl() != null) {
                swipeRefreshLayout.setRefreshing(run);
                if (run) {
                    stopButton.setVisibility(View.VISIBLE);
                    refreshButton.setVisibility(View.GONE);
                } else {
                    stopButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs before onCreateView. It takes the activity as the context, gets the analytics instance
     * and initialises DownloadDatabase.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        context = getActivity();

        analytics = FirebaseAnalytics.getInstance(context);
        DownloadDatabase.init(context);
    }

    /**
     * Anchors the short snackbar on the web_container view inside rootView.
     */
    public void showSnackbar(String message) {
        Snackbar.make(rootView.findViewById(R.id.web_container),
                message, Snackbar.LENGTH_SHORT).show();

    }

    /**
     * Stores the new url, stops the previous page's download bounce, then lets updateView load it
     * or show the offline layout.
     */
    public void updateUrl(String url) {
        Log.e("pp_Aaaaa_update", "updateUrl: " + url);
        this.url = url;
        setDownloadBlinking(false);
        updateView();
    }

    /**
     * Handles navigation, resource watching and request blocking for the fragment's WebView. It
     * reads and writes the outer fragment's views, url state and mediaUrl directly.
     */
    public class WebClient extends WebViewClient {

        /**
         * Set to false by the four-argument onReceivedError, so the following onPageFinished skips
         * setRefreshing; it is then reset to true for the next load.
         */
        public boolean loadSucceeded = true;
        /**
         * Caches one block decision per exact url string. It is synchronized because WebView calls
         * shouldInterceptRequest on a background thread.
         */
        public final Map<String, Boolean> interceptCache = Collections.synchronizedMap(new HashMap<>());

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links are either consumed here or handed back to the WebView; every
            // other scheme goes to the intent handling below.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {

                // Any http or https url containing youtube.com is consumed and shows a dialog
                // through the static D_MainActivity.instance, which must already be set.
                if (url.contains("youtube.com")){
                    D_MainActivity.instance.showYoutubeTermsDialog();
                    return true;
                } else {
                    // Is it an external app link?
                    boolean external = false;
                    // Both domain lists are matched as substrings of the whole url, so a listed
                    // domain that appears in a path or query also counts.
                    for (String x : UrlFilters.externalAppDomains) {
                        if (url.contains(x)) {
                            external = true;
                            break;
                        }
                    }
                    boolean inapp = false;
                    for (String x : UrlFilters.inAppDomains) {
                        if (url.contains(x)) {
                            inapp = true;
                            break;
                        }
                    }

                    // Only the external flag decides the outcome: an external url is opened
                    // outside the WebView, while an in-app-only match falls through and loads
                    // here.
                    if ((external || inapp) && external) {
                        // Yes it is, start its designated external app and return true,
                        //to stay in the current view
                        AppUtils.openUrl(context, url);
                        return true;
                    }

                    // No it's only a web link, load it in the webview and return false,
                    // to use the webview
                    setRefreshing(true);
                    return false;
                }
            }

            // Each recognised non-web scheme becomes an intent. A missing handler is only logged,
            // and the method still returns true so the WebView does not try to load the url.
            Context context = getContext();

            if (url != null && url.startsWith("mailto:")) {
                // MailTo splits the url into recipient, subject and body for AppUtils.sendEmail.
                MailTo mailTo = MailTo.parse(url);
                AppUtils.sendEmail(context, mailTo.getTo(), mailTo.getSubject(), mailTo.getBody());

            } else if (url != null && url.startsWith("tel:")) {
                    try {
                        Intent dialer = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        context.startActivity(dialer);

                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }

            } else if (url != null && url.startsWith("sms:")) {
                    try {
                        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        context.startActivity(smsIntent);

                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }

            } else if (url != null && url.startsWith("geo:")) {
                    try {
                        Intent geoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(geoIntent);

                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }

            } else {
                // It is an unhandled url type, so it goes unhandled
                return false;
            }

            // It was a handled url type, so it's handled
            return true;
        }

        /**
         * Called for every sub-resource of a page. It skips blocked domains, then looks for a
         * media extension. A match stores the url in mediaUrl and starts the download bounce;
         * anything else stops it. For example, a resource ending in clip.mp4?t=1 sets mediaUrl,
         * and a later style.css stops the bounce.
         */
        @Override
        public void onLoadResource(WebView view, final String url) {
            if (view.getUrl() != null) {
                // The blocked-domain check is case-insensitive, but the extension patterns below
                // run on the original url, so a path ending in .MP4 is not matched.
                String lowerUrl = url.toLowerCase();
                boolean blocked = false;

                for (String domain : UrlFilters.blockedDomains) {
                    if (lowerUrl.contains(domain)) {
                        blocked = true;
                        break;
                    }
                }

                if (blocked) {
                    Log.e("Domain Blocked", url);
                    // A blocked resource returns before any bounce change, leaving mediaUrl and
                    // the animation as they were.
                    return;
                }

                // Media extension found in the url, or "novideo"
                String reply = "novideo";
                // The first pattern that matches wins, in the listed order; only the difference
                // between "novideo" and any extension affects the outcome.
                if (url.matches(".*\\.3gp.*")) {
                    reply = ".3gp";
                } else if (url.matches(".*\\.mp4.*")) {
                    reply = ".mp4";
                } else if (url.matches(".*\\.flac.*")) {
                    reply = ".flac";
                } else if (url.matches(".*\\.wmv.*")) {
                    reply = ".wmv";
                } else if (url.matches(".*\\.mpg.*")) {
                    reply = ".mpg";
                } else if (url.matches(".*\\.flv.*")) {
                    reply = ".flv";
                } else if (url.matches(".*\\.mkv.*")) {
                    reply = ".mkv";
                } else if (url.matches(".*\\.swf.*")) {
                    reply = ".swf";
                } else if (url.matches(".*\\.mov.*")) {
                    reply = ".mov";
                } else if (url.matches(".*\\.mp3.*")) {
                    reply = ".mp3";
                } else if (url.matches(".*\\.m4a.*")) {
                    reply = ".m4a";
                } else if (url.matches(".*\\.wav.*")) {
                    reply = ".wav";
                }

                // The second test keeps the bounce running when the resource url is contained in
                // the current mediaUrl, even without an extension. For example, with mediaUrl
                // ending in v.mp4?part=1, a later request for the same url minus ?part=1 still
                // counts as media.
                if (!reply.contains("novideo") || mediaUrl.contains(url)) {
                    mediaUrl = url;
                    setDownloadBlinking(true);
                    return;
                }
            }
            // Every other resource, including any loaded before the WebView reports a url, stops
            // the bounce.
            setDownloadBlinking(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // At page start, copies the page url into the search box and sets the like checkbox
            // from the bookmark table.
            if (view.getUrl() != null) {
                searchView.setSearchText(view.getUrl());
                if (BookmarkDao.getInstance(context).isBookmarked(view.getUrl())) {
                    likeCheckBox.setChecked(true);
                } else {
                    likeCheckBox.setChecked(false);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Skips hiding the spinner when the fragment is detached or when onReceivedError has
            // already done it for this load.
            if (getActivity() != null && loadSucceeded)
                 setRefreshing(false);


            loadSucceeded = true;

            if (view.getUrl() != null) {
                searchView.setSearchText(view.getUrl());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Records the failure for onPageFinished and ends the loading state at once, but only
            // while attached to an activity.
            if (getActivity() != null) {
                loadSucceeded = false;
                 setRefreshing(false);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only error code 6 produces a toast; other errors are ignored here, and the refresh
            // state is not touched.
            if (error.getErrorCode() == 6) {
                Toast.makeText(BrowserFragment.this.context, "VPN country not supported",
                        Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
            // Defers to WebViewClient's default handling.
            super.onReceivedHttpError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Defers to WebViewClient's default behaviour, which cancels the load when the
            // certificate has an error.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // On the first request for a url, parses its host, asks ResourceBlocker whether to
            // block it and caches the answer. Later requests for the same string reuse the cached
            // answer without parsing. A url with no host or an unparsable url is checked with an
            // empty host.
            boolean shouldBlock = false;

            if (!interceptCache.containsKey(url)) {
                Uri parser = null;
                try {
                    // A url that cannot be parsed leaves parser null.
                    parser = Uri.parse(url);
                } catch (IllegalArgumentException ignored) {
                }

                // Host of the request
                String host = parser != null && parser.getHost() != null ? parser.getHost() : "";

                // Check if the host should be blocked
                boolean isBlockedHost = ResourceBlocker.isBlocked(host);
                if (isBlockedHost) {
                    shouldBlock = true;
                }

                // false is cached as well, so allowed urls are not parsed and checked again.
                interceptCache.put(url, shouldBlock);

            } else {
                // The cached Boolean is unboxed; each stored value comes from the primitive
                // shouldBlock.
                shouldBlock = interceptCache.get(url);
            }

            if (shouldBlock) {
                // A blocked request gets an empty text/plain body instead of the real content, so
                // the page's request completes with nothing.
                return new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream("".getBytes()));

            } else {
                // Unblocked requests return the superclass result, leaving the WebView to fetch
                // them normally.
                return super.shouldInterceptRequest(view, url);
            }
        }
    }

}
