/*
 * Pauses one download when its pause button is tapped: the row's buttons and status text switch to
 * the paused look, then the item's status is set and the download service is asked to pause it.
 */
package app.download.listeners;

import android.view.View;

import app.download.model.DownloadItem;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;
import com.jallelin.hd_downloader.D_WebApplication;

public class PauseClickListener implements View.OnClickListener {
    public final DownloadItem item;
    public final DownloadAdapter.DownloadHolder holder;
    public final DownloadAdapter adapter;

    public PauseClickListener(DownloadAdapter adapter, DownloadAdapter.DownloadHolder holder, DownloadItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The row is swapped to the paused look before the service call runs.
        holder.pauseButton.setVisibility(View.GONE);
        holder.resumeButton.setVisibility(View.VISIBLE);
        holder.statusText.setText(adapter.context.getString(R.string.paused));
        // 1 marks the item as paused
        item.downloadStatus = 1;
        D_WebApplication.getInstance().downloadService.pauseDownload(item);
    }
}
