/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

import com.google.android.gms.ads.appopen.AppOpenAd;

/** Carries the app-open load callback and ad unit id. */
public class xg2 {
    public final AppOpenAd.AppOpenAdLoadCallback a;
    public final String b;

    public xg2(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.a = callback;
        this.b = adUnitId;
    }
}
