/*
 * Handles taps on active-download rows that matter only during selection: with nothing selected
 * the tap does nothing, and otherwise the row's selection toggles, starting the shared action mode
 * if it is null.
 */
package app.download.listeners;

import android.view.View;

import app.browser.ActiveDownloadsFragment;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

public class NonEmptyItemClickListener implements View.OnClickListener {


    public final int position;
    public final DownloadAdapter adapter;

    public NonEmptyItemClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActiveDownloadsFragment fragment = (ActiveDownloadsFragment) adapter.fragment;
        // only toggles while a selection is already in progress
        if (fragment.adapter.selectedItems.size() > 0) {
            // Items can be selected while actionMode is null, so the mode is started here before
            // toggling.
            if (ActiveDownloadsFragment.actionMode == null) {
                ActiveDownloadsFragment.actionMode = D_MainActivity.instance.startSupportActionMode(fragment.actionCallback);
            }
            fragment.toggleSelection(position);
        }
    }
}
