package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.jallelin.hd_downloader.ui.D_activities.MainScreenHost;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.sun.net.httpserver.HttpServer;

import app.storage.BookmarkDao;
import app.util.ConfigManager;
import app.util.UrlFilters;
import updateserver.UpdateServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BrowserAndSettingsTest extends MainScreenHost {

    @Test
    public void linksRouteAndAdHostsGetAnEmptyResponse() throws Exception {
        D_MainActivity main = startMain();
        WebViewClient client = shadowOf(BrowserFragment.webView).getWebViewClient();

        WebResourceResponse blocked = client.shouldInterceptRequest(BrowserFragment.webView, "https://ad.doubleclick.net/a.js");
        assertNotNull(blocked);
        assertEquals(-1, blocked.getData().read());
        assertNull(client.shouldInterceptRequest(BrowserFragment.webView, "https://example.org/a.js"));

        assertFalse(client.shouldOverrideUrlLoading(BrowserFragment.webView, "https://example.org/next"));
        assertTrue(client.shouldOverrideUrlLoading(BrowserFragment.webView, "https://play.google.com/store"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(BrowserFragment.webView, "mailto:me@example.org?subject=Hi");
        Intent chooser = shadowOf(main.getApplication()).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        client.shouldOverrideUrlLoading(BrowserFragment.webView, "tel:5550100");
        assertEquals(Intent.ACTION_DIAL, shadowOf(main.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void searchWordsGoToTheEngineAndAddressesGetAScheme() {
        D_MainActivity main = startMain();
        BrowserFragment browser = (BrowserFragment) main.browserFragment;
        new SearchListener(browser).onSearchAction("Funny cats #1 & more");
        int engine = new ConfigManager(main).getSettings().engine;
        assertEquals(UrlFilters.getSearchUrl(engine) + "Funny%20cats%20%231%20%26%20more", shadowOf(BrowserFragment.webView).getLastLoadedUrl());
        new SearchListener(browser).onSearchAction("http://example.org/Videos/Clip.html");
        assertEquals("http://example.org/Videos/Clip.html", shadowOf(BrowserFragment.webView).getLastLoadedUrl());
        new SearchListener(browser).onSearchAction("example.org");
        assertEquals("http://example.org", shadowOf(BrowserFragment.webView).getLastLoadedUrl());
        new SearchListener(browser).onSearchAction("example.org/http-guide");
        assertEquals("http://example.org/http-guide", shadowOf(BrowserFragment.webView).getLastLoadedUrl());
    }

    @Test
    public void refreshStopBookmarkCopyAndShareActOnThePage() {
        D_MainActivity main = startMain();
        BrowserFragment browser = (BrowserFragment) main.browserFragment;
        main.loadUrl("https://example.org/page");
        shadowOf(BrowserFragment.webView).pushEntryToHistory("https://example.org/page");

        browser.refreshButton.performClick();
        browser.onRefresh();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, shadowOf(BrowserFragment.webView).getReloadInvocations());
        assertEquals(View.VISIBLE, browser.stopButton.getVisibility());
        browser.stopButton.performClick();
        assertEquals(View.VISIBLE, browser.refreshButton.getVisibility());

        browser.likeCheckBox.performClick();
        assertTrue(BookmarkDao.getInstance(main).isBookmarked("https://example.org/page"));
        browser.likeCheckBox.performClick();
        assertFalse(BookmarkDao.getInstance(main).isBookmarked("https://example.org/page"));
        // a page titled Whatsapp is not saved, and the box says so (the engine's title is its url)
        BrowserFragment.webView.loadUrl("Whatsapp");
        browser.likeCheckBox.performClick();
        assertFalse(BookmarkDao.getInstance(main).isBookmarked("Whatsapp"));
        assertFalse(browser.likeCheckBox.isChecked());
        BrowserFragment.webView.loadUrl("https://example.org/page");

        main.findViewById(R.id.btnmenu).performClick();
        main.menuDialog.findViewById(R.id.ll_copylink).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        main.findViewById(R.id.btnmenu).performClick();
        main.menuDialog.findViewById(R.id.ll_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://example.org/page", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsSwitchesPersistAndTheUpdateCheckAnswersBothWays() throws Exception {
        ActivityController<D_MainActivity> screen = mainScreen();
        D_MainActivity main = screen.get();
        main.findViewById(R.id.btnmenu).performClick();
        main.menuDialog.findViewById(R.id.ll_setting).performClick();
        ShadowLooper.idleMainLooper();
        SettingsFragment settings = (SettingsFragment) main.settingsFragment;
        assertTrue(settings.isVisible());
        settings.enginesButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(1, new ConfigManager(main).getSettings().engine);
        assertEquals(main.getResources().getStringArray(R.array.engine)[1], settings.engineNameText.getText().toString());
        settings.maxDownloadText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        assertEquals(4, new ConfigManager(main).getSettings().maxDownloads);
        boolean mobile = new ConfigManager(main).getSettings().mobileDownloadEnabled;
        settings.mobileSwitch.performClick();
        assertEquals(!mobile, new ConfigManager(main).getSettings().mobileDownloadEnabled);

        assertEquals(main.getString(R.string.updatepos), checkForUpdate(settings, 2));
        assertEquals(main.getString(R.string.ok), checkForUpdate(settings, 1));

        // leaving the screen while the check runs: its answer is dropped
        runUpdateCheck(settings, 2, () -> screen.pause().stop().destroy(), () -> !settings.progressDialog.isShowing());
        assertFalse(settings.progressDialog.isShowing());
    }

    /** Runs the update check against a local server offering versionCode; gives the dialog's first button. */
    private static String checkForUpdate(SettingsFragment settings, int versionCode) throws Exception {
        ShadowDialog.reset();
        runUpdateCheck(settings, versionCode, () -> { }, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString();
    }

    /** Clicks the update check against a local server offering versionCode, does afterClick, then waits until done. */
    private static void runUpdateCheck(SettingsFragment settings, int versionCode, Runnable afterClick, BooleanSupplier done) throws Exception {
        HttpServer server = UpdateServer.start(0, versionCode, "2.0");
        System.setProperty("app.updateUrl", "http://localhost:" + server.getAddress().getPort() + "/HDV_Settings.php");
        try {
            settings.updatesLayout.performClick();
            afterClick.run();
            for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            server.stop(0);
            System.clearProperty("app.updateUrl");
        }
    }
}
