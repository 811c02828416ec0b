/*
 * Forwards a tap on a history row's delete button to the adapter's HistoryActionListener as a
 * remove request for the captured position.
 */
package app.download.listeners;

import android.view.View;

public class HistoryRemoveClickListener implements View.OnClickListener {
    public final HistoryAdapter adapterRef;
    public final int position;

    public HistoryRemoveClickListener(HistoryAdapter adapter, int pos) {
        this.adapterRef = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        adapterRef.listener.onRemoveItem(position);
    }
}
