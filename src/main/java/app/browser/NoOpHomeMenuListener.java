/*
 * Left-menu listener for the floating search view whose open and close callbacks do nothing; the
 * fragment argument is unused.
 */
package app.browser;

import com.arlib.floatingsearchview.FloatingSearchView;

public class NoOpHomeMenuListener implements FloatingSearchView.OnLeftMenuClickListener {
    public NoOpHomeMenuListener(HomeFragment fragment) {
    }

    @Override
    public void onMenuClosed() {
    }

    @Override
    public void onMenuOpened() {
    }
}
