/*
 * Binds a list of HistoryEntry records to rows inflated from t_list_history, showing each entry's
 * title, URL and thumbnail. Row taps and delete taps become HistoryOpenClickListener and
 * HistoryRemoveClickListener objects that call back into the HistoryActionListener with the row's
 * bound position. Rows whose position is set in selectedItems show their back face instead of the
 * front. The static selectedPosition marks one row whose face change is animated on its next bind,
 * after which it goes back to -1.
 */
package app.download.listeners;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.io.File;
import java.util.List;

import app.common.StringUtils;
import app.download.models.HistoryEntry;
import app.ui.FlipAnimator;
import app.ui.IconFactory;
import app.utils.IconStyle;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<HistoryEntry> items;
    public Context context;
    /**
     * Selection state is keyed by adapter position, not by entry id, so it follows positions
     * rather than entries when items are inserted or removed.
     */
    public SparseBooleanArray selectedItems;
    public SparseBooleanArray flippedItems;
    public HistoryActionListener listener;
    /**
     * Static, so one pending flip is shared by every HistoryAdapter instance; -1 means no row is
     * waiting to animate.
     */
    public static int selectedPosition = -1;
    public IconStyle iconStyle = IconStyle.DEFAULT;

    public HistoryAdapter(Context context, List<HistoryEntry> items, HistoryActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        selectedItems = new SparseBooleanArray();
        flippedItems = new SparseBooleanArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = StringUtils.inflate(parent, R.layout.t_list_history, parent, false);

        // Replaces the constructor's context with the RecyclerView's, which onBindViewHolder then
        // uses for files, resource lookups and flip animations.
        context = parent.getContext();

        return new HistoryViewHolder(itemView, null);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView titleView;
        public TextView urlView;
        public ImageView thumbView;
        public RelativeLayout frontView;
        public RelativeLayout backView;
        public ImageView deleteButton;
        public LinearLayout messageContainer;

        public HistoryViewHolder(View view, HistoryOpenClickListener oclcik_listener) {
            super(view);
            titleView = view.findViewById(R.id.vd_name);
            urlView = view.findViewById(R.id.vd_url);
            backView = view.findViewById(R.id.vd_icon_back);
            deleteButton = view.findViewById(R.id.btn_delete);
            frontView = view.findViewById(R.id.vd_icon_front);
            thumbView = view.findViewById(R.id.vd_icon_profile);
            RelativeLayout item = view.findViewById(R.id.vd_icon_container);
            messageContainer = view.findViewById(R.id.vd_message_container);
            view.setOnLongClickListener(this);
        }

        /**
         * Returning true consumes the long press, so no click is delivered after it.
         */
        @Override
        public boolean onLongClick(View view) {
            return true;
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the entry's database id as the item id.
        return items.get(position).id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;

        HistoryEntry entry = items.get(position);
        String title = entry.title;
        String thumb = entry.thumb;

        viewHolder.itemView.setTag(entry.id);
        viewHolder.titleView.setText(title);
        Log.e("pp_aaa_h1", "populateItemRows: " + entry.title);
        Log.e("pp_aaa_h2", "populateItemRows: " + entry.thumb);
        Log.e("pp_aaa_h3", "populateItemRows: " + entry.url);
        viewHolder.urlView.setText(entry.url);
        // The activated state follows selection, so a state-based row background can reflect it.
        viewHolder.itemView.setActivated(selectedItems.get(position, false));

        // thumb must be non-null. A file named thumb under filesDir/.thumbs wins. Otherwise a name
        // containing "drawable/" or "mipmap/" is resolved as a resource of the app's package, and
        // anything else falls back to a letter icon.
        if (!thumb.isEmpty()) {
            StringBuilder iconDirectory = StringUtils.newBuilder(context.getFilesDir().toString()).append("/.thumbs");

            File desired = new File(iconDirectory.toString());
            File alternative = new File(desired, thumb);
            if (alternative.exists()) {
                Log.e("p_1_h", "populateItemRows: -----");
                String working = desired + "/" + thumb;
                viewHolder.thumbView.setImageBitmap(BitmapFactory.decodeFile(working));
            } else if (thumb.contains("drawable/") || thumb.contains("mipmap/")) {
                Log.e("p_2_h", "populateItemRows: -----");
                // With a null type, getIdentifier needs the type inside the name, e.g.
                // "drawable/ic_site" resolves against this package; an unknown name yields 0.
                int iconId = context.getResources().getIdentifier(thumb, null, context.getPackageName());
                viewHolder.thumbView.setImageResource(iconId);
            } else {
                Log.e("p_3_h", "populateItemRows: -----");
                // letter icon from the first character of the title
                IconFactory.ShapeBuilder shapeBuilder = IconFactory.getInstance();
                // charAt(0) requires a non-empty title.
                viewHolder.thumbView.setImageDrawable(shapeBuilder.createIcon(String.valueOf(entry.title.charAt(0)), iconStyle.getColor()));
            }
        } else {
            Log.e("p_4_h", "populateItemRows: -----");
            // A recycled row may still show the previous entry's image.
            viewHolder.thumbView.setImageDrawable(null);
        }

        // A selected row hides frontView and shows backView fully opaque; an unselected row does
        // the reverse.
        if (selectedItems.get(position, false)) {
            viewHolder.frontView.setVisibility(View.GONE);

            // clear any rotation left over from a previous flip
            if (viewHolder.backView.getRotationY() != 0.0f) {
                viewHolder.backView.setRotationY(0.0f);
            }
            viewHolder.backView.setVisibility(View.VISIBLE);
            viewHolder.backView.setAlpha(1.0f);

            // Only the row recorded in selectedPosition animates. Resetting it to -1 stops later
            // rebinds of that row, such as during scrolling, from replaying the flip.
            if (selectedPosition == position) {
                FlipAnimator.flip(context, viewHolder.backView, viewHolder.frontView, true);
                selectedPosition = -1;
            }

        } else {
            viewHolder.backView.setVisibility(View.GONE);
            // clear any rotation left over from a previous flip
            if (viewHolder.frontView.getRotationY() != 0.0f) {
                viewHolder.frontView.setRotationY(0.0f);
            }

            viewHolder.frontView.setVisibility(View.VISIBLE);
            viewHolder.frontView.setAlpha(1.0f);

            if (selectedPosition == position) {
                FlipAnimator.flip(context, viewHolder.backView, viewHolder.frontView, false);
                selectedPosition = -1;
            }
        }

        // New listeners are made on every bind, so each captures the position this holder now
        // shows.
        viewHolder.messageContainer.setOnClickListener(new HistoryOpenClickListener(this, position));
        viewHolder.deleteButton.setOnClickListener(new HistoryRemoveClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface HistoryActionListener {
        void onRemoveItem(int position);
        void onOpenItem(int position);
    }
}
