package app.download.listeners;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.util.List;

import app.common.StringUtils;
import app.download.model.DownloadItem;
import app.util.ConfigManager;
import app.util.FormatUtils;

/**
 * Rows of the running, paused and queued downloads: name, progress, size or status, and the pause
 * and resume buttons; a tap or long press selects.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadHolder> {
    public final Fragment fragment;
    public final Context context;
    public final List<DownloadItem> items;
    public final ConfigManager settingsProvider;
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public DownloadAdapter(Fragment fragment, Context context, List<DownloadItem> items) {
        this.fragment = fragment;
        this.context = context;
        this.items = items;
        this.settingsProvider = new ConfigManager(context);
    }

    public static class DownloadHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView statusText;
        public final ProgressBar progressBar;
        public final View pauseButton;
        public final View resumeButton;

        public DownloadHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.download_name);
            statusText = view.findViewById(R.id.download_status);
            progressBar = view.findViewById(R.id.download_progress);
            pauseButton = view.findViewById(R.id.download_pause);
            resumeButton = view.findViewById(R.id.download_resume_button);
        }
    }

    public String formatSize(double bytes) {
        return FormatUtils.formatSize((long) bytes, false);
    }

    @Override
    public DownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadHolder(StringUtils.inflate(parent, R.layout.t_download_row, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadHolder holder, int position) {
        DownloadItem item = items.get(position);
        boolean running = item.downloadStatus == 0;
        holder.nameText.setText(item.fileName);
        holder.progressBar.setProgress(item.progress);
        holder.statusText.setText(running ? formatSize(item.downloadedBytes) + " / " + formatSize(item.totalBytes)
                : context.getString(R.string.paused));
        holder.pauseButton.setVisibility(running ? View.VISIBLE : View.GONE);
        holder.resumeButton.setVisibility(running ? View.GONE : View.VISIBLE);
        holder.itemView.setActivated(selectedItems.get(position, false));
        holder.itemView.setOnClickListener(new NonEmptyItemClickListener(this, position));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position));
        holder.pauseButton.setOnClickListener(new PauseClickListener(this, holder, item));
        holder.resumeButton.setOnClickListener(new ResumeClickListener(this, item, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
