/*
 * Turns a tap on an active-download row into a selection toggle, starting the contextual action
 * mode through the main activity when none is open.
 */
package app.download.listeners;

import android.view.View;

import app.browser.ActiveDownloadsFragment;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

public class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final DownloadAdapter adapter;

    public ItemClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActiveDownloadsFragment fragment = (ActiveDownloadsFragment) adapter.fragment;
        // The static actionMode check keeps a single mode open however many rows are tapped.
        if (ActiveDownloadsFragment.actionMode == null) {
            ActiveDownloadsFragment.actionMode = D_MainActivity.instance.startSupportActionMode(fragment.actionCallback);
        }
        fragment.toggleSelection(position);
    }
}
