/*
 * Stand-in for Google Mobile Ads (not served here), under the names the code uses. No ad ever
 * loads: a load ends in the caller's failure callback.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import m9.c_2;

/** An interstitial ad: loadAd never fills, so isLoaded stays false and the listener hears r(3). */
public class InterstitialAdLoader {
    public final Context context;
    public String adUnitId;
    public c_2 adListener;

    public InterstitialAdLoader(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.r(c_2.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
