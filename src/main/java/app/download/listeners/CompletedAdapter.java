package app.download.listeners;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.util.ArrayList;
import java.util.List;

import app.common.StringUtils;
import app.download.model.DownloadItem;
import app.util.FormatUtils;

/**
 * Rows of the finished downloads: a tap opens the file, a long press selects.
 * currentSelectedIndex is the row that the last selection change touched, -1 for none.
 */
public class CompletedAdapter extends RecyclerView.Adapter<CompletedAdapter.CompletedHolder> {
    public static int currentSelectedIndex = -1;
    public final Fragment fragment;
    public final List<DownloadItem> items;
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public CompletedAdapter(Fragment fragment, List<DownloadItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    public static class CompletedHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView sizeText;

        public CompletedHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.download_name);
            sizeText = view.findViewById(R.id.download_status);
        }
    }

    public void resetIndex() {
        currentSelectedIndex = -1;
    }

    /** The selected rows, lowest first. */
    public List<Integer> getSelectedItems() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            selected.add(selectedItems.keyAt(i));
        }
        return selected;
    }

    @Override
    public CompletedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompletedHolder(StringUtils.inflate(parent, R.layout.t_completed_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CompletedHolder holder, int position) {
        DownloadItem item = items.get(position);
        holder.nameText.setText(item.fileName);
        holder.sizeText.setText(FormatUtils.formatSize((long) item.totalBytes, false));
        holder.itemView.setActivated(selectedItems.get(position, false));
        holder.itemView.setOnClickListener(new MediaItemClickListener(this, position));
        holder.itemView.setOnLongClickListener(new CompletedItemLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
