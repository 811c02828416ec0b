package app.browser;

import com.arlib.floatingsearchview.FloatingSearchView;

/**
 * Both callbacks are empty, so these search events have no effect.
 */
public class NoOpSearchListener implements FloatingSearchView.j_2 {
    public NoOpSearchListener(HomeFragment fragment) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
