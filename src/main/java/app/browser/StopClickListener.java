/*
 * Stops the static web view's current load and shows refresh instead of stop, the reverse of
 * ReloadRunnable's swap; it does nothing when no web view exists.
 */
package app.browser;

import android.view.View;
import android.webkit.WebView;

public class StopClickListener implements View.OnClickListener {
  public final BrowserFragment owner;

  public StopClickListener(BrowserFragment owner) { this.owner = owner; }

  @Override
  public void onClick(View view) {
    WebView webView = BrowserFragment.webView;
    if (webView != null) {
      webView.stopLoading();

      owner.refreshButton.setVisibility(View.VISIBLE);
      owner.stopButton.setVisibility(View.GONE);
    }
  }
}
