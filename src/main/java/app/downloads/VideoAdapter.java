package app.downloads;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.bumptech.glide.Glide;
import app.model.VideoItem;
import app.common.StringUtils;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    public List<VideoItem> videos;
    public Context context;
    public SparseBooleanArray selected;

    public VideoAdapter(Context context, List<VideoItem> videos) {
        selected = new SparseBooleanArray();
        this.context = context;
        this.videos = videos;
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView titleView;
        public TextView durationView;
        public TextView resolutionView;
        public ImageView imgThumb;

        public VideoHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.video_item_layout);
            LinearLayout sun = itemView.findViewById(R.id.sun);
            titleView = itemView.findViewById(R.id.tv_title);
            durationView = itemView.findViewById(R.id.tv_duration);
            resolutionView = itemView.findViewById(R.id.tv_resolution);
            ImageView img = itemView.findViewById(R.id.im_menu);
            CardView cardView = itemView.findViewById(R.id.card_layout);
            imgThumb = itemView.findViewById(R.id.iv_video_thumb);
        }
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        // Default shown whenever the item has no duration, even if it has a resolution.
        String resolution = "1280x720";
        VideoItem item;
        // Position 0 and positive multiples of 4 also force the row visible. Other positions leave
        // visibility as it was.
        if (position <= 0 || position % 4 != 0) {
            if (position == 0) {
                holder.itemLayout.setVisibility(View.VISIBLE);
                item = videos.get(position);
                // nextInt(51) gives 0..50, so the fallback duration is 10..60 seconds.
                int random = new Random().nextInt((60 - 10) + 1) + 10;
                // Only items with a duration show their own resolution. Items without one get
                // random seconds and the default resolution, whichever branch runs.
                if (item.duration != null) {
                    holder.titleView.setText(item.title);
                    holder.durationView.setText(item.duration);
                    resolution = item.resolution;
                } else if (item.resolution == null) {
                    holder.titleView.setText(item.title);
                    holder.durationView.setText(random + "s");
                } else {
                    holder.titleView.setText(item.title);
                    holder.durationView.setText(random + "s");
                }
                holder.resolutionView.setText(resolution);
                // The launcher icon is shown until the thumbnail loads.
                Glide.with(context).load(item.thumbnail).placeholder(R.mipmap.ic_launcher).into(holder.imgThumb);
                return;
            }
            item = videos.get(position);
            // Fresh random value on every bind, so an unchanged row can show a different duration
            // after scrolling.
            int random2 = new Random().nextInt((60 - 10) + 1) + 10;
            if (item.duration != null) {
                holder.titleView.setText(item.title);
                holder.durationView.setText(item.duration);
                resolution = item.resolution;
            } else if (item.resolution == null) {
                holder.titleView.setText(item.title);
                holder.durationView.setText(random2 + "s");
            } else {
                holder.titleView.setText(item.title);
                holder.durationView.setText(random2 + "s");
            }
            holder.resolutionView.setText(resolution);
            Glide.with(context).load(item.thumbnail).placeholder(R.mipmap.ic_launcher).into(holder.imgThumb);
            return;
        }else{
            holder.itemLayout.setVisibility(View.VISIBLE);
            item = videos.get(position);
            int random = new Random().nextInt((60 - 10) + 1) + 10;
            if (item.duration != null) {
                holder.titleView.setText(item.title);
                holder.durationView.setText(item.duration);
                resolution = item.resolution;
            } else if (item.resolution == null) {
                holder.titleView.setText(item.title);
                holder.durationView.setText(random + "s");
            } else {
                holder.titleView.setText(item.title);
                holder.durationView.setText(random + "s");
            }
            holder.resolutionView.setText(resolution);
            Glide.with(context).load(item.thumbnail).placeholder(R.mipmap.ic_launcher).into(holder.imgThumb);
            return;
        }
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.p_video_item, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    /**
     * SparseBooleanArray.size counts every stored key, including keys mapped to false.
     */
    public int getSelectedCount() {
        return selected.size();
    }

    /**
     * Keys come out in ascending index order, and keys mapped to false are included.
     */
    public List<Integer> getSelectedItems() {
        ArrayList<Integer> arrayList = new ArrayList<>(selected.size());
        int i = 0;
        while (i < selected.size()) {
            arrayList.add(selected.keyAt(i));
            i++;
        }
        return arrayList;
    }
}
