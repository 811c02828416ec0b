package appopen;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.AppOpenManager;

/**
 * Follows a shown app-open ad: while it shows no other is shown; once dismissed it is dropped
 * and the next one is requested.
 */
public class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
