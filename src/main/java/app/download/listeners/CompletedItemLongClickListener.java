/*
 * Turns a long press on a completed-downloads row into a selection toggle, opening the shared
 * contextual action mode on first use and giving haptic feedback.
 */
package app.download.listeners;

import android.view.HapticFeedbackConstants;
import android.view.View;

import app.browser.CompletedFragment;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

public class CompletedItemLongClickListener implements View.OnLongClickListener {


    public final int position;
    public final CompletedAdapter adapter;

    public CompletedItemLongClickListener(CompletedAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        CompletedFragment fragment = (CompletedFragment) adapter.fragment;
        if (CompletedFragment.actionMode == null) {
            CompletedFragment.actionMode = D_MainActivity.instance.startSupportActionMode(fragment.actionCallback);
        }
        fragment.toggleSelection(position);
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click to the row's click listener for the same gesture.
        return true;
    }
}
