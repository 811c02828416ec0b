/*
 * Turns a loaded native ad into a view: it inflates the small ad layout, lets
 * ActiveDownloadsFragment.bindNativeAd fill it, and makes it the container's only child.
 */
package app.browser;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadCallback implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ActiveDownloadsFragment fragment;
    public final LinearLayout container;

    public NativeAdLoadCallback(ActiveDownloadsFragment fragment, LinearLayout container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        try {
            LayoutInflater inflater = fragment.getLayoutInflater();
            // The view is inflated with no parent, so its root XML layout attributes are dropped
            // and addView applies the container's default layout parameters.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) (inflater == null ? fragment.getLayoutInflater() : inflater).inflate(R.layout.s_ad_unit_admob_small, null);
            ActiveDownloadsFragment.bindNativeAd(fragment, nativeAd, adView);
            // Clearing first means a later ad replaces the earlier one instead of stacking under
            // it.
            container.removeAllViews();
            container.addView(adView);

        } catch (Exception localException) {
            // a failed ad view is simply not shown
        }
    }
}
