package listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdListenersTest {

    @Test
    public void eachForegroundAsksForAnAppOpenAdAndNoneShows() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Object asked = manager.loadCallback;
        assertNotNull(asked);
        assertFalse(manager.isLoadingAd);
        // the app goes to the background and comes back: a new load is asked
        first.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(asked, manager.loadCallback);
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void failedNativeLoadsHideTheirContainers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CardView card = new CardView(activity);
        NativeBannerAd banner = new NativeBannerAd(activity, activity.getString(
                com.quarotia.vpndownloader.allvideodownloader.freedownloader.R.string.fb_banner_native));
        banner.loadAd(banner.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .withAdListener(new NativeAdListener(activity, card, banner, activity, new LinearLayout[1], new NativeAdLayout(activity))).build());
        LinearLayout adsRow = new LinearLayout(activity);
        NativeAd nativeAd = new NativeAd(activity, "placement");
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(new NativeAdListener(activity, adsRow, nativeAd, activity, new NativeAdLayout(activity))).build());
        assertEquals(View.VISIBLE, card.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.GONE, adsRow.getVisibility());
    }
}
