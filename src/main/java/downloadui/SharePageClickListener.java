package downloadui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

import app.browser.BrowserFragment;

/**
 * Shares the current browser page title and url as plain text.
 */
public class SharePageClickListener implements View.OnClickListener {
    public final D_MainActivity activity;

    public SharePageClickListener(D_MainActivity d_mainActivity) {
        this.activity = d_mainActivity;
    }


    @Override
    public void onClick(View view) {
        try {
            WebView webView = BrowserFragment.webView;
            // Needs a non-null, non-empty url; otherwise only a toast appears.
            if (webView != null && webView.getUrl() != null && !webView.getUrl().isEmpty()) {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, BrowserFragment.webView.getTitle());
                i.putExtra(Intent.EXTRA_TEXT, BrowserFragment.webView.getUrl());
                activity.startActivity(i);

            } else {
                Toast.makeText(activity,"No Url Found...!",Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
