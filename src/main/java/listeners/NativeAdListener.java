package listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

/**
 * Shows a screen's native ad container (a banner card, or the second splash's ads row) when its ad
 * loads and hides it when the load fails.
 */
public class NativeAdListener implements com.facebook.ads.NativeAdListener {
    public final Activity activity;
    public final View container;
    public final NativeAdBase nativeAd;
    public final LinearLayout[] adViewHolder;
    public final NativeAdLayout adLayout;

    public NativeAdListener(Activity activity, View container, NativeBannerAd nativeBannerAd, Activity host,
                            LinearLayout[] adViewHolder, NativeAdLayout adLayout) {
        this.activity = activity;
        this.container = container;
        this.nativeAd = nativeBannerAd;
        this.adViewHolder = adViewHolder;
        this.adLayout = adLayout;
    }

    public NativeAdListener(Activity activity, LinearLayout adsLayout, NativeAd nativeAd, Activity host, NativeAdLayout adLayout) {
        this.activity = activity;
        this.container = adsLayout;
        this.nativeAd = nativeAd;
        this.adViewHolder = new LinearLayout[]{adsLayout};
        this.adLayout = adLayout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad == nativeAd) {
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        container.setVisibility(View.GONE);
        Log.i("nativead", "onError: " + adError.getErrorMessage());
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
