package app.browser;

import com.arlib.floatingsearchview.FloatingSearchView;

/**
 * Both callbacks are empty, so these search events have no effect.
 */
public class NoOpSearchListener implements FloatingSearchView.OnLeftMenuClickListener {
    public NoOpSearchListener(HomeFragment fragment) {
    }

    @Override
    public void onMenuClosed() {
    }

    @Override
    public void onMenuOpened() {
    }
}
