/*
 * Shows a loaded native ad. HomeFragment registers it with native_ad_container on its ad loader,
 * and when an ad arrives it inflates s_ad_unit_admob_med. It then picks a video media view, the
 * ad's first image or the media view as a fallback, and registers and fills the text and icon
 * asset views. Finally it binds the ad and replaces whatever the container held.
 */
package app.browser;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.VideoController;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import na.f5_2;

/*
 * Shows a loaded native ad in the given container
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final LinearLayout container;
    public final HomeFragment owner;
    public NativeAdLoadedListener(HomeFragment owner, LinearLayout container) {
        this.owner=owner;
        this.container=container;
    }
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

        LayoutInflater lay;
        lay = owner.getLayoutInflater();
        if (lay == null) {
            lay = owner.getLayoutInflater();
        }
        // Inflated with no parent, so the layout parameters are applied later by
        // container.addView.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) lay.inflate(R.layout.s_ad_unit_admob_med, null);

        VideoController mediaContent = unifiedNativeAd.getVideoController();
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView image = adView.findViewById(R.id.ad_image);


        // Video ads show in the media view with the image hidden; their lifecycle events go to
        // MediaContentCallback.
        if (mediaContent.hasVideoContent()) {

            adView.setMediaView(mediaView);
            image.setVisibility(View.GONE);


            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            mediaContent.setVideoLifecycleCallbacks(new MediaContentCallback(owner));
        }
        else{
            // Without video content, show the first image if the ad has one

            if(((f5_2)unifiedNativeAd).b.size() != 0) {
                // With at least one image, the image view is registered and the media view hidden;
                // only index 0 is shown, so an ad with three images displays just the first.
                adView.setImageView(image);
                mediaView.setVisibility(View.GONE);
                image.setImageDrawable(((f5_2) unifiedNativeAd).b.get(0).a());

            }
            else{
                // With neither video nor images, the media view is registered instead.
                adView.setMediaView(mediaView);
            }
        }
        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());


        // The icon is hidden when the ad has none, otherwise its drawable is set and the view made
        // visible.
        if (((f5_2)unifiedNativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((f5_2)unifiedNativeAd).c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.GONE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.GONE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }

        if (unifiedNativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
        }
        adView.getStarRatingView().setVisibility(View.GONE);

        if (unifiedNativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
        }
        adView.getAdvertiserView().setVisibility(View.GONE);
        // Called after every asset view is registered and filled, so the ad is bound to the
        // finished layout.
        adView.setNativeAd(unifiedNativeAd);

        // Clearing first means a later ad replaces the earlier one: the container always ends up
        // holding one ad view.
        container.removeAllViews();
        container.addView(adView);
    }
}
