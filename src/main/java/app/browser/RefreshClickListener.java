/*
 * Refresh button handler. When the static web view exists, it shows the progress bar and checks
 * connectivity. If the network is up, it schedules ReloadRunnable 2000 ms later on a Handler for
 * the current thread's looper. If offline, it hides the progress bar and the web view and shows
 * the no-internet layout. It does nothing when no web view exists.
 */
package app.browser;

import android.os.Handler;
import android.view.View;

import com.jallelin.hd_downloader.D_web.D_ObservableWebView;

import app.network.NetworkUtils;

public class RefreshClickListener implements View.OnClickListener {
  public final BrowserFragment owner;

  public RefreshClickListener(BrowserFragment owner) { this.owner = owner; }

  @Override
  public void onClick(View view) {
    D_ObservableWebView webView = BrowserFragment.webView;
    if (webView != null) {
      owner.progressBar.setVisibility(View.VISIBLE);
      Boolean isInternetAvailable = NetworkUtils.isNetworkConnected(owner.getContext());
      if (isInternetAvailable) {
        // Reload after a short delay
        new Handler().postDelayed(new ReloadRunnable(owner, webView), 2000);
      } else {
        owner.progressBar.setVisibility(View.GONE);
        owner.webViewLayout.setVisibility(View.GONE);
        owner.noInternetLayout.setVisibility(View.VISIBLE);
      }
    }
  }
}
