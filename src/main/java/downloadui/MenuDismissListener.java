package downloadui;

import android.content.DialogInterface;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import app.browser.BrowserFragment;

/**
 * When the menu closes, the highlight goes back to the current tab's icon and the web view that
 * the menu paused runs again.
 */
public class MenuDismissListener implements DialogInterface.OnDismissListener {
    public final D_MainActivity activity;

    public MenuDismissListener(D_MainActivity d_mainActivity) {
        this.activity = d_mainActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (D_MainActivity.currentTab == 2) {
            activity.updateNavIcons(activity.homeButton, R.drawable.aps_home);
        } else if (D_MainActivity.currentTab == 3) {
            activity.updateNavIcons(activity.browserButton, R.drawable.aps_browser_);
        } else if (D_MainActivity.currentTab == 4) {
            activity.updateNavIcons(activity.downloadButton, R.drawable.aps_download_progress);
        }
        if (BrowserFragment.webView != null) {
            BrowserFragment.webView.onResume();
            BrowserFragment.webView.resumeTimers();
        }
    }
}
