package listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

/**
 * Shows a screen's native banner card when its ad loads and hides the card when the load fails.
 */
public class NativeAdListener implements com.facebook.ads.NativeAdListener {
    public final Activity activity;
    public final View container;
    public final NativeBannerAd nativeBannerAd;
    public final LinearLayout[] adViewHolder;
    public final NativeAdLayout adLayout;

    public NativeAdListener(Activity activity, View container, NativeBannerAd nativeBannerAd, Activity host,
                            LinearLayout[] adViewHolder, NativeAdLayout adLayout) {
        this.activity = activity;
        this.container = container;
        this.nativeBannerAd = nativeBannerAd;
        this.adViewHolder = adViewHolder;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad == nativeBannerAd) {
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        container.setVisibility(View.GONE);
        Log.i("nativebanner", "onError: " + adError.getErrorMessage());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
