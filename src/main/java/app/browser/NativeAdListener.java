/*
 * Shows the ad container when an ad loads, and hides it and logs the error code when loading
 * fails; the fragment argument is ignored.
 */
package app.browser;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public class NativeAdListener extends com.google.android.gms.ads.AdListener {
    public final LinearLayout adContainer;

    public NativeAdListener(ActiveDownloadsFragment activity, LinearLayout adContainer) {
        this.adContainer = (adContainer);
    }

    @Override
    public void onAdLoaded() {
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // GONE also releases the container's layout space.
        adContainer.setVisibility(View.GONE);
        Log.i("dsityadmobnative", "onAdFailedToLoad: "+error);
    }
}
