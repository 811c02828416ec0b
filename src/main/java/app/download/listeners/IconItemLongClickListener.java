/*
 * Long-pressing a tile asks the HomeFragment held in the static adapter listener to select the
 * captured position. It consumes the event, so no click follows.
 */
package app.download.listeners;

import android.view.View;

import app.browser.HomeFragment;

public class IconItemLongClickListener implements View.OnLongClickListener {
    public final int position;

    public IconItemLongClickListener(MainIconAdapter adapter, int pos) {
        this.position = pos;
    }

    @Override
    public boolean onLongClick(View v) {
        ((HomeFragment) MainIconAdapter.listener).selectShortcut(position);
        return true;
    }
}
