/*
 * Turns a tap on a completed-downloads row into a selection toggle, starting the fragment's
 * contextual action mode first when none is open.
 */
package app.download.listeners;

import android.view.View;

import app.browser.CompletedFragment;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

public class CompletedItemClickListener implements View.OnClickListener {


    public final int position;
    public final CompletedAdapter adapter;

    public CompletedItemClickListener(CompletedAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public void onClick(View v) {

        CompletedFragment fragment = (CompletedFragment) adapter.fragment;
        // actionMode is static on the fragment class, so all row listeners share one mode and only
        // the first tap starts it.
        if (CompletedFragment.actionMode == null) {
            CompletedFragment.actionMode = D_MainActivity.instance.startSupportActionMode(fragment.actionCallback);
        }
        fragment.toggleSelection(position);
    }
}
