/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Carries the native-ad-loaded listener. */
public class o5_2 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener a;

    public o5_2(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
