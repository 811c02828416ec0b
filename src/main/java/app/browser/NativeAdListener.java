package app.browser;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows the ad container from A and hides it from r, which logs the error code.
 */
public class NativeAdListener extends m9.c_2 {
    public final LinearLayout adContainer;

    public NativeAdListener(ActiveDownloadsFragment activity, LinearLayout adContainer) {
        this.adContainer = (adContainer);
    }

    @Override
    public void A() {
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void r(int error) {
        adContainer.setVisibility(View.GONE);
        Log.i("dsityadmobnative", "onAdFailedToLoad: "+error);
    }
}
