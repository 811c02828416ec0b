/*
 * Focus listener for the home search view that ignores both gaining and clearing focus; its owner
 * argument is not kept.
 */
package app.browser;

import com.arlib.floatingsearchview.FloatingSearchView;

public class NoOpFocusListener implements FloatingSearchView.OnFocusChangeListener {

    public NoOpFocusListener(HomeFragment owner){
    }

    @Override
    public void onFocus() {
        //no-op
    }

    @Override
    public void onFocusCleared() {
        //no-op
    }
}
