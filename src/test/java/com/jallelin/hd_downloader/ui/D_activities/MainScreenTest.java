package com.jallelin.hd_downloader.ui.D_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.MainActivity;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.T_ShowBookmarkAct;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.T_ShowHistoryAct;

import app.browser.BrowserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends MainScreenHost {

    @Test
    public void menuHistoryPickLoadsInTheBrowser() {
        D_MainActivity main = startMain();
        main.findViewById(R.id.btnmenu).performClick();
        main.menuDialog.findViewById(R.id.ll_history).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(T_ShowHistoryAct.class.getName(), started.getComponent().getClassName());

        shadowOf(main).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("lowercase", "https://example.org/"));
        ShadowLooper.idleMainLooper();
        assertEquals(3, D_MainActivity.currentTab);
        ShadowWebView web = shadowOf(BrowserFragment.webView);
        assertEquals("https://example.org/", web.getLastLoadedUrl());

        main.findViewById(R.id.btnmenu).performClick();
        main.menuDialog.findViewById(R.id.ll_book_mark).performClick();
        started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(T_ShowBookmarkAct.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aFailedInterstitialLetsTheMainScreenGoOn() {
        ActivityController<D_MainActivity> screen = mainScreen();
        D_MainActivity main = screen.get();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("interstitial").get(0).msg.contains("D_MainActivity onAdFailedToLoad"));
        assertFalse(main.interstitialAd.isLoaded());
        assertFalse(main.isFinishing());
        main.findViewById(R.id.btnmenu).performClick();
        assertTrue(main.menuDialog.isShowing());

        // granted storage is only reported; no bar stays up asking again
        main.onRequestPermissionsResult(7, new String[]{"read", "write"}, new int[]{0, 0});
        ShadowLooper.idleMainLooper();
        android.widget.TextView bar = main.findViewById(R.id.snackbar_text);
        assertEquals("Permission Granted", bar.getText().toString());
        assertEquals(android.view.View.GONE, ((android.view.View) bar.getParent()).findViewById(R.id.snackbar_action).getVisibility());

        // a destroyed screen stops polling its badge
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(java.time.Duration.ZERO, shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void theStartScreenOpensTheMainScreen() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(D_MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
