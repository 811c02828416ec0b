package app.browser;

import com.arlib.floatingsearchview.FloatingSearchView;

/*
 * A listener that does nothing
 */
public class NoOpSearchListener2 implements FloatingSearchView.OnLeftMenuClickListener {

    /**
     * The owner argument is accepted but never stored.
     */
    public NoOpSearchListener2(BrowserFragment owner){
    }
    @Override
    public void onMenuClosed() {
    }

    @Override
    public void onMenuOpened() {
    }
}
