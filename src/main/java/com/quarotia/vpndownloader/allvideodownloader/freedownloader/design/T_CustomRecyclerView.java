/*
 * Shows a separate empty view in place of the list whenever there is no adapter or the adapter has
 * no items. It checks again whenever the empty view is set or the adapter reports a change.
 * updateEmptyState toggles both views so that only one of them is visible.
 */
package com.quarotia.vpndownloader.allvideodownloader.freedownloader.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class T_CustomRecyclerView extends RecyclerView {
    
    public View emptyView;
    
    public T_CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setEmptyView(View view) {
        this.emptyView = view;
        updateEmptyState();
    }
    
    /**
     * The observer moves from the old adapter to the new one, but setAdapter does not check
     * emptiness itself; the views update at the next data change or setEmptyView call.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        super.setAdapter(adapter);
        
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
    }
    
    public void updateEmptyState() {
        if (emptyView != null) {
            // Empty means there is no adapter at all or getItemCount() returns 0.
            boolean showEmptyView = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
            this.setVisibility(showEmptyView ? View.GONE : View.VISIBLE);
        }
    }
    
    // Keeps the empty view in sync with adapter data changes
    public final AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };
}
