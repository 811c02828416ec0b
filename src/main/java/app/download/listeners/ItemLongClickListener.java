/*
 * Turns a long press on an active-download row into a selection toggle with haptic feedback,
 * opening the shared action mode on the first press.
 */
package app.download.listeners;

import android.view.HapticFeedbackConstants;
import android.view.View;

import app.browser.ActiveDownloadsFragment;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final int position;
    public final DownloadAdapter adapter;

    public ItemLongClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        ActiveDownloadsFragment fragment = (ActiveDownloadsFragment) adapter.fragment;
        if (ActiveDownloadsFragment.actionMode == null) {
            ActiveDownloadsFragment.actionMode = D_MainActivity.instance.startSupportActionMode(fragment.actionCallback);
        }
        fragment.toggleSelection(position);
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // Returning true consumes the long press, which keeps the row's click listener from also
        // firing for the same gesture.
        return true;
    }
}
