/*
 * Runs after RefreshClickListener's delay: it shows the web view in place of the progress bar and
 * offline layouts, reloads the web view it captured, swaps the refresh button for stop, and marks
 * the owner as refreshing.
 */
package app.browser;

import android.view.View;

import com.jallelin.hd_downloader.D_web.D_ObservableWebView;

public class ReloadRunnable implements Runnable {
  public final BrowserFragment owner;
  public final D_ObservableWebView webView;

  public ReloadRunnable(BrowserFragment owner, D_ObservableWebView webView) {
    this.owner = owner;
    this.webView = webView;
  }

  @Override
  public void run() {
    owner.progressBar.setVisibility(View.GONE);
    owner.webViewLayout.setVisibility(View.VISIBLE);
    owner.noInternetLayout.setVisibility(View.GONE);

    webView.reload();

    owner.refreshButton.setVisibility(View.GONE);
    owner.stopButton.setVisibility(View.VISIBLE);
    owner.setRefreshing(true);
  }
}
