/*
 * Resumes a paused download from its row's resume button. With no connection it only shows a
 * message, and on a non-mobile network it resumes at once. On a mobile network it resumes only if
 * the settings allow mobile downloads, and otherwise it shows a toast. Resuming resets the item's
 * status, hands the item to the download service and swaps the row back to its pause button.
 */
package app.download.listeners;

import android.view.View;
import android.widget.Toast;

import app.download.model.DownloadItem;
import app.util.AppUtils;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.jallelin.hd_downloader.D_WebApplication;
import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

public class ResumeClickListener implements View.OnClickListener {


    public final DownloadItem item;
    public final DownloadAdapter.DownloadHolder holder;
    public final DownloadAdapter adapter;

    public ResumeClickListener(DownloadAdapter adapter, DownloadItem item, DownloadAdapter.DownloadHolder holder) {
        this.adapter = adapter;

        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if (!AppUtils.isInternetAvailable()) {
            D_MainActivity.instance.showMessage(adapter.context.getString(R.string.nointernet));
        } else {
            if (!AppUtils.isMobileNetwork(adapter.context)) {
                // Sets the status from the paused value 1 back to 0 before the service is asked to
                // resume.
                item.downloadStatus = 0;
                D_WebApplication.getInstance().downloadService.resumeDownload(item);
                // The status line shows the formatted total size in place of the paused label.
                holder.statusText.setText(adapter.formatSize(item.totalBytes));
                holder.resumeButton.setVisibility(View.GONE);
                holder.pauseButton.setVisibility(View.VISIBLE);
            } else {

                if (!adapter.settingsProvider.getSettings().mobileDownloadEnabled)
                {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.disabled_mobile), Toast.LENGTH_LONG).show();
                }else {
                    item.downloadStatus = 0;
                    D_WebApplication.getInstance().downloadService.resumeDownload(item);
                    holder.statusText.setText(adapter.formatSize(item.totalBytes));
                    holder.resumeButton.setVisibility(View.GONE);
                    holder.pauseButton.setVisibility(View.VISIBLE);
                }

            }

        }
    }
}
