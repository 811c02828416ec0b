/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

import com.google.android.gms.ads.formats.NativeAdOptions;

/** Carries the native ad options. */
public class u2_2 {
    public final NativeAdOptions a;

    public u2_2(NativeAdOptions options) {
        this.a = options;
    }
}
