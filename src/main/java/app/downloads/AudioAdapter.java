package app.downloads;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.io.File;
import java.util.ArrayList;

import app.common.StringUtils;

/**
 * Lists file paths by file name. Tapping a row opens the file through the host fragment.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioHolder> {

    /**
     * Must be a FragmentHost for OpenFileListener to work.
     */
    public Listener listener;
    public ArrayList<String> files;
    public SparseBooleanArray selected;

    public interface Listener {
    }

    public static class AudioHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView titleView;

        public AudioHolder(View itemView) {
            super(itemView);
            // Only the row layout and title view are kept; the other lookups are discarded.
            itemLayout = itemView.findViewById(R.id.video_item_layout);
            LinearLayout sun = itemView.findViewById(R.id.sun);
            titleView = itemView.findViewById(R.id.tv_title);
            ImageView img = itemView.findViewById(R.id.im_menu);
            ImageView imgThumb = itemView.findViewById(R.id.iv_video_thumb);
        }
    }

    @Override
    public void onBindViewHolder(AudioHolder holder, int position) {
        // Each entry in files is a file path; only its name is shown.
        File file = new File(files.get(position));
        holder.titleView.setText(file.getName());

        // The position is captured at bind time. On tap it indexes the host fragment's filePaths,
        // not this adapter's files list.
        holder.itemLayout.setOnClickListener(new OpenFileListener(AudioAdapter.this, position));
    }

    @Override
    public AudioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.p_audio_item, parent, false);
        return new AudioHolder(view);
    }

    public AudioAdapter(Context context, ArrayList<String> files, Listener listener) {
        selected = new SparseBooleanArray();
        this.files = files;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // files must be non-null, or this throws.
        return files.size();
    }

}
