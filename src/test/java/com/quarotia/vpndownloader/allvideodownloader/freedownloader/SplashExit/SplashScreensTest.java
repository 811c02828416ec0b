package com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities.S_ExitActivity;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities.S_FirstSplashActivity;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities.S_SecondSplashActivity;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities.S_SplashScreen;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities.S_ThankyouActivity;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities.S_WebActivity;
import com.sun.net.httpserver.HttpServer;

import config.AppConfig;

import loader.AdDataLoader;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import promoserver.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {
    private HttpServer server;

    @Before
    public void startPromoServer() throws Exception {
        // FileProvider keeps each authority's roots for the process; each test has its own folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        server = PromoServer.start(0, Paths.get("stubs/promoserver").toAbsolutePath().normalize());
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        System.setProperty("app.splashListUrl", base + "splash.json");
        System.setProperty("app.exitListUrl", base + "exit.json");
    }

    @After
    public void stopPromoServer() {
        server.stop(0);
        System.clearProperty("app.splashListUrl");
        System.clearProperty("app.exitListUrl");
        AppConfig.appList = new ArrayList<>();
        AppConfig.splashList = new ArrayList<>();
        AppConfig.acLink = null;
        AppConfig.privacyLink = null;
    }

    private static void connectivityChanges() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int items(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void theSplashHandsOnToTheFirstSplashAfterItsDelay() {
        // a splash destroyed before its delay ends (as on rotation) hands on nothing
        Robolectric.buildActivity(S_SplashScreen.class).setup().destroy();
        S_SplashScreen splash = Robolectric.buildActivity(S_SplashScreen.class).setup().get();
        assertEquals(null, next(splash));
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertEquals(S_FirstSplashActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals(null, next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theFirstSplashAsksForStorageLoadsThePromoGridAndStarts() throws Exception {
        S_FirstSplashActivity first = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        assertEquals(111, shadowOf(first).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(first).getAction());
        connectivityChanges();
        await(() -> items(first, R.id.rvApplist) == 3 && AppConfig.splashList.size() == 2);
        assertEquals("https://example.com/privacy", AppConfig.privacyLink);
        assertTrue(AppConfig.getStoredString(first, "splash_json").contains("Photo Editor"));
        assertTrue(AppConfig.getStoredString(first, "exit_json").contains("Flashlight"));
        assertEquals("1", first.getSharedPreferences(first.getPackageName(), Context.MODE_PRIVATE).getString("gm", ""));

        RecyclerView grid = first.findViewById(R.id.rvApplist);
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 400);
        grid.getChildAt(1).performClick();
        assertEquals(AppConfig.appList.get(1).appLink, next(first).getDataString());

        first.findViewById(R.id.ll_getstart).performClick();
        assertEquals(S_SecondSplashActivity.class.getName(), next(first).getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    @Test
    public void offlineTheScreensShowTheStoredListsAndADenialCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("splash_json", new String(Files.readAllBytes(Paths.get("stubs/promoserver/splash.json"))))
                .putString("exit_json", new String(Files.readAllBytes(Paths.get("stubs/promoserver/exit.json")))).commit();
        goOffline();
        S_FirstSplashActivity first = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        S_ExitActivity exit = Robolectric.buildActivity(S_ExitActivity.class).setup().get();
        connectivityChanges();
        assertEquals(3, items(first, R.id.rvApplist));
        assertEquals(2, items(exit, R.id.rvApplist));
        assertEquals("https://example.com/privacy", AppConfig.privacyLink);
        first.findViewById(R.id.iv_refresh).performClick();
        assertEquals("No Internet Connection Found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        first.onRequestPermissionsResult(111, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertTrue(first.isFinishing());
    }

    @Test
    public void aListThatCannotBeLoadedShowsNoInternet() throws Exception {
        System.clearProperty("app.splashListUrl");
        S_FirstSplashActivity first = Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
        connectivityChanges();
        // The exit list still loads; waiting for it keeps its reply out of the next test.
        await(() -> first.noInternetLayout.getVisibility() == View.VISIBLE && AppConfig.splashList.size() == 2);
        assertEquals(View.GONE, first.findViewById(R.id.rvApplist).getVisibility());
    }

    private S_SecondSplashActivity secondSplashWithLists() throws Exception {
        S_SecondSplashActivity second = Robolectric.buildActivity(S_SecondSplashActivity.class).setup().get();
        connectivityChanges();
        await(() -> items(second, R.id.rv_splash_apps) == 3 && AppConfig.splashList.size() == 2);
        return second;
    }

    @Test
    public void theSecondSplashStartsRatesSharesShowsPrivacyAndThePromoDialog() throws Exception {
        S_SecondSplashActivity second = secondSplashWithLists();
        assertEquals(View.VISIBLE, second.moreAppsLayout.getVisibility());

        second.findViewById(R.id.iv_start).performClick();
        assertEquals(D_MainActivity.class.getName(), next(second).getComponent().getClassName());
        second.findViewById(R.id.iv_rate).performClick();
        assertEquals("market://details?id=" + second.getPackageName(), next(second).getDataString());
        second.findViewById(R.id.iv_privacy).performClick();
        S_WebActivity page = Robolectric.buildActivity(S_WebActivity.class, next(second)).setup().get();
        assertEquals("https://example.com/privacy",
                shadowOf((android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content))
                        .getChildAt(0)).getLastLoadedUrl());

        second.findViewById(R.id.iv_share).performClick();
        Intent send = next(second).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // an image that cannot be written is reported, and nothing is shared
        java.io.File image = new java.io.File(second.getExternalCacheDir(), "image.png");
        assertTrue(image.delete() && image.mkdir());
        second.findViewById(R.id.iv_share).performClick();
        assertEquals("Could not share. Try after some time.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(second));

        second.findViewById(R.id.iv_ads).performClick();
        assertTrue(second.adDialog.isShowing());
        String shown = ((android.widget.TextView) second.adDialog.findViewById(R.id.tv_app_name)).getText().toString();
        assertEquals(shown, second.shuffledApps.get(0).appName);
        assertTrue(second.adDialog.findViewById(R.id.iv_ad_install).getAnimation() != null);
        second.adDialog.findViewById(R.id.iv_ad_install).performClick();
        assertEquals(second.shuffledApps.get(0).appLink, next(second).getDataString());
        assertTrue(!second.adDialog.isShowing());
        // opened again, the dialog picks from the current list alone
        second.findViewById(R.id.iv_ads).performClick();
        assertEquals(Math.min(6, AppConfig.appList.size()), second.shuffledApps.size());
    }

    @Test
    public void backGoesToTheExitScreenWhoseDialogOffersAnAppAndCancelThanks() throws Exception {
        S_SecondSplashActivity second = secondSplashWithLists();
        second.onBackPressed();
        Intent toExit = next(second);
        assertEquals(S_ExitActivity.class.getName(), toExit.getComponent().getClassName());

        S_ExitActivity exit = Robolectric.buildActivity(S_ExitActivity.class, toExit).setup().get();
        connectivityChanges();
        await(() -> items(exit, R.id.rvApplist) == 2);
        exit.findViewById(R.id.iv_exit).performClick();
        assertEquals("File Manager", exit.titleView.getText().toString());
        exit.installButton.performClick();
        assertEquals(exit.appList.get(0).appLink, next(exit).getDataString());
        exit.rateDialog.findViewById(R.id.done_rate).performClick();
        assertEquals("market://details?id=" + exit.getPackageName(), next(exit).getDataString());
        exit.findViewById(R.id.exit_more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example", next(exit).getDataString());
        exit.rateDialog.findViewById(R.id.cancel_rate).performClick();
        assertEquals(S_ThankyouActivity.class.getName(), next(exit).getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void offlineTheSecondSplashShowsTheKnownListAndBackThanks() throws Exception {
        AppConfig.appList = new AdDataLoader().parseApps(new JSONObject(
                new String(Files.readAllBytes(Paths.get("stubs/promoserver/splash.json")))).getJSONArray("data"));
        goOffline();
        S_SecondSplashActivity second = Robolectric.buildActivity(S_SecondSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, items(second, R.id.rv_splash_apps));
        second.onBackPressed();
        S_ThankyouActivity thanks = Robolectric.buildActivity(S_ThankyouActivity.class, next(second)).setup().get();
        assertTrue(second.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(thanks.isFinishing());
    }
}
