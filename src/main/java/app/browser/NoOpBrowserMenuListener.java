/*
 * Left-menu listener for the browser's search view whose open and close callbacks do nothing; the
 * owner argument is not stored.
 */
package app.browser;

import com.arlib.floatingsearchview.FloatingSearchView;

/*
 * A listener that does nothing
 */
public class NoOpBrowserMenuListener implements FloatingSearchView.OnLeftMenuClickListener {

    public NoOpBrowserMenuListener(BrowserFragment owner){
    }
    @Override
    public void onMenuClosed() {
    }

    @Override
    public void onMenuOpened() {
    }
}
