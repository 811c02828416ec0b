package app.browser;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

/*
 * Shows the ad container when the ad loads and hides it when loading fails
 */
public class AdListener extends com.google.android.gms.ads.AdListener {
    public final LinearLayout container;

    /**
     * The owner is not kept; only the outer container is toggled.
     */
    public AdListener(HomeFragment owner, LinearLayout container) { this.container=container; }

    @Override
    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        container.setVisibility(View.GONE);
        // Only the error code is logged; the container stays hidden until a later onAdLoaded() call shows
        // it.
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
    }
}
