/*
 * Stand-in for Google Mobile Ads internals (not served here), under the names the code uses. No
 * ad ever loads: a load ends in the caller's failure callback.
 */
package na;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** A loaded native ad with its images (b) and icon (c). */
public abstract class f5_2 extends UnifiedNativeAd {
    public final List<Image> b = new ArrayList<>();
    public Image c;

    public static class Image {
        public Drawable b_3;

        public Drawable a() {
            return b_3;
        }
    }
}
