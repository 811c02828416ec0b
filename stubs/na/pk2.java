/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

import com.google.android.gms.ads.AdListener;

/** Carries the ad listener. */
public class pk2 {
    public final AdListener a;

    public pk2(AdListener listener) {
        this.a = listener;
    }
}
