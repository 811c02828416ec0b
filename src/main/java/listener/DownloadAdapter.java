package listener;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

/**
 * Listens to the second splash's native ad: its ads row stays shown when the ad loads and is
 * hidden when the load fails.
 */
public class DownloadAdapter implements com.facebook.ads.NativeAdListener {
    public final Activity activity;
    public final LinearLayout adsLayout;
    public final NativeAd nativeAd;
    public final NativeAdLayout adLayout;

    public DownloadAdapter(Activity activity, LinearLayout adsLayout, NativeAd nativeAd, Activity host, NativeAdLayout adLayout) {
        this.activity = activity;
        this.adsLayout = adsLayout;
        this.nativeAd = nativeAd;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad == nativeAd) {
            adsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adsLayout.setVisibility(View.GONE);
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
