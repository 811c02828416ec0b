package app.browser;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

/*
 * Shows the ad container when the ad loads and hides it when loading fails
 */
public class AdListener extends m9.c_2 {
    public final LinearLayout container;

    /**
     * The owner is not kept; only the outer container is toggled.
     */
    public AdListener(HomeFragment owner, LinearLayout big) { this.container=big; }

    @Override
    public void A() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void r(int ei) {
        container.setVisibility(View.GONE);
        // Only the error code is logged; the container stays hidden until a later A() call shows
        // it.
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + ei);
    }
}
