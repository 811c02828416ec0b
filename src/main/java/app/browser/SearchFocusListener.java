package app.browser;

import com.arlib.floatingsearchview.FloatingSearchView;

/**
 * Turns the owner's refresh controls off in onFocus and back on in onFocusCleared.
 */
public class SearchFocusListener implements FloatingSearchView.OnFocusChangeListener {
  public final BrowserFragment owner;

  public SearchFocusListener(BrowserFragment owner) { this.owner = owner; }

  @Override
  public void onFocus() {
    owner.showRefreshControls(false);
  }

  @Override
  public void onFocusCleared() {
    owner.showRefreshControls(true);
  }
}
