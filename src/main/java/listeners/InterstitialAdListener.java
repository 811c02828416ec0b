package listeners;

import com.google.android.gms.ads.AdListener;
import android.app.Activity;
import android.util.Log;

/**
 * Listens to a screen's interstitial ad. The screen goes on by itself and shows the ad only when
 * one is loaded, so a failed load is only logged.
 */
public class InterstitialAdListener extends AdListener {
    public final Activity activity;

    public InterstitialAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("interstitial", activity.getClass().getSimpleName() + " onAdFailedToLoad: " + errorCode);
    }
}
