/*
 * Forwards a tap on a history row to the adapter's HistoryActionListener as an open request for
 * the position captured at bind time.
 */
package app.download.listeners;

import android.view.View;

public class HistoryOpenClickListener implements View.OnClickListener {
    public final HistoryAdapter adapterRef;
    public final int position;

    public HistoryOpenClickListener(HistoryAdapter adapter, int pos) {
        this.adapterRef = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        adapterRef.listener.onOpenItem(position);
    }
}
