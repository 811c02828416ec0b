package app.browser;

import com.arlib.floatingsearchview.FloatingSearchView;

/**
 * Focus changes on the home search bar are ignored, and the owner argument is not kept.
 */
public class NoOpFocusListener implements FloatingSearchView.h_2 {

    public NoOpFocusListener(HomeFragment owner){
    }

    @Override
    public void a() {
        //no-op
    }

    @Override
    public void b() {
        //no-op
    }
}
