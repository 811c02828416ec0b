package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.jallelin.hd_downloader.ui.D_activities.MainScreenHost;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.sun.net.httpserver.HttpServer;

import app.util.ConfigManager;
import app.util.UrlFilters;
import updateserver.UpdateServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
    }

    @Test
    public void searchWordsGoToTheEngineAndAddressesGetAScheme() {
        D_MainActivity main = startMain();
        BrowserFragment browser = (BrowserFragment) main.browserFragment;
        new SearchListener(browser).onSearchAction("Funny cats");
        int engine = new ConfigManager(main).getSettings().engine;
        assertEquals(UrlFilters.getSearchUrl(engine) + "funny cats", shadowOf(BrowserFragment.webView).getLastLoadedUrl());
        new SearchListener(browser).onSearchAction("example.org");
        assertEquals("http://example.org", shadowOf(BrowserFragment.webView).getLastLoadedUrl());
    }

    @Test
    public void settingsSwitchesPersistAndTheUpdateCheckAnswersBothWays() throws Exception {
        D_MainActivity main = startMain();
        SettingsFragment settings = (SettingsFragment) main.settingsFragment;
        boolean mobile = new ConfigManager(main).getSettings().mobileDownloadEnabled;
        settings.mobileSwitch.performClick();
        assertEquals(!mobile, new ConfigManager(main).getSettings().mobileDownloadEnabled);

        assertEquals(main.getString(R.string.updatepos), checkForUpdate(settings, 2));
        assertEquals(main.getString(R.string.ok), checkForUpdate(settings, 1));
    }

    /** Runs the update check against a local server offering versionCode; gives the dialog's first button. */
    private static String checkForUpdate(SettingsFragment settings, int versionCode) throws Exception {
        HttpServer server = UpdateServer.start(0, versionCode, "2.0");
        System.setProperty("app.updateUrl", "http://localhost:" + server.getAddress().getPort() + "/HDV_Settings.php");
        try {
            ShadowDialog.reset();
            settings.updatesLayout.performClick();
            for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString();
        } finally {
            server.stop(0);
            System.clearProperty("app.updateUrl");
        }
    }
}
