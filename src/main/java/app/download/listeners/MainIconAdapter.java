/*
 * Binds the home screen's ShortcutItem tiles to views inflated from t_list_main_icon, taking each
 * tile's image from a thumbnail file, an app resource or a letter icon. Tap, long-press and
 * close-button listeners are rebuilt on every bind and reach HomeFragment through the static
 * listener field. Selection lives in selectedItems and flippedItems, which IconItemClickListener
 * edits. The static lastSelectedPosition marks the one tile whose face change is animated on its
 * next bind, and HomeFragment.historyReset decides whether tiles show their close button.
 */
package app.download.listeners;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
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

import app.browser.HomeFragment;
import app.common.StringUtils;
import app.download.models.ShortcutItem;
import app.ui.FlipAnimator;
import app.ui.IconFactory;
import app.utils.IconStyle;

public class MainIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and overwritten by each constructor, so every tile listener casts the listener of the
     * most recently created adapter to HomeFragment.
     */
    public static IconActionListener listener;
    public List<ShortcutItem> items;
    public Context context;
    /**
     * When true, an unselected tile still marked in flippedItems animates back to its front on
     * bind.
     */
    public boolean flipEnabled = false;
    public SparseBooleanArray selectedItems;
    public SparseBooleanArray flippedItems;
    /**
     * Set by IconItemClickListener to the tapped tile; -1 means no flip is pending. Static, so all
     * instances share it.
     */
    public static int lastSelectedPosition = -1;
    public IconStyle iconStyle = IconStyle.DEFAULT;

    public MainIconAdapter(Context context, List<ShortcutItem> items, IconActionListener listener) {
        this.context = context;
        this.items = items;
        MainIconAdapter.listener = listener;
        selectedItems = new SparseBooleanArray();
        flippedItems = new SparseBooleanArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = StringUtils.inflate(parent, R.layout.t_list_main_icon, parent, false);
        // Later binds use the RecyclerView's context for files, resources and animations.
        context = parent.getContext();

        return new IconViewHolder(itemView, null);
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public LinearLayout messageContainer;
        public TextView titleView;
        public TextView urlView;
        public ImageView thumbView;
        public RelativeLayout backView;
        public LinearLayout frontView;
        public ImageView closeButton;

        public IconViewHolder(View view, HistoryRowDeleteListener clicklistener) {
            super(view);
            titleView = view.findViewById(R.id.vd_icon_text);
            urlView = view.findViewById(R.id.vd_url);
            backView = view.findViewById(R.id.vd_icon_back);
            frontView = view.findViewById(R.id.vd_icon_front);
            closeButton = view.findViewById(R.id.lll_close);
            thumbView = view.findViewById(R.id.vd_icon_profile);
            RelativeLayout item = view.findViewById(R.id.vd_icon_container);
            messageContainer = view.findViewById(R.id.vd_message_container);
            view.setOnLongClickListener(this);
        }

        /**
         * Selects the tile at getAdapterPosition, which RecyclerView reports as NO_POSITION (-1)
         * while a data change is pending. It then gives a long-press haptic pulse and returns
         * true, so no click follows.
         */
        @Override
        public boolean onLongClick(View view) {
            ((HomeFragment) listener).selectShortcut(getAdapterPosition());
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the shortcut's database id.
        return items.get(position).id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconViewHolder viewHolder = (IconViewHolder) holder;

        ShortcutItem entry = items.get(position);
        String title = entry.title;
        String thumb = entry.thumb;

        viewHolder.itemView.setTag(entry.id);
        viewHolder.titleView.setText(title);
        viewHolder.urlView.setText(entry.url);

        // historyReset is a HomeFragment static. When it is set, every rebound tile shows its
        // close button, which deletes the shortcut through HistoryRowDeleteListener.
        if (HomeFragment.historyReset) {
            viewHolder.closeButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.closeButton.setVisibility(View.GONE);
        }

        viewHolder.itemView.setActivated(selectedItems.get(position, false));

        // thumb must be non-null and the title non-empty. A file named thumb under
        // filesDir/.thumbs wins. A name containing "drawable/" or "mipmap/" is looked up as a
        // resource of this package, and getIdentifier returns 0 when none matches. Any other name
        // falls back to a letter icon.
        if (!thumb.isEmpty()) {
            StringBuilder iconDirectory = StringUtils.newBuilder(context.getFilesDir().toString()).append("/.thumbs");

            File desired = new File(iconDirectory.toString());
            File alternative = new File(desired, thumb);
            if (alternative.exists()) {
                String working = desired + "/" + thumb;
                Log.e("p_1", StringUtils.newBuilder("populateItemRows: ").append(working).toString());
                viewHolder.thumbView.setImageBitmap(BitmapFactory.decodeFile(working));
            } else if (thumb.contains("drawable/") || thumb.contains("mipmap/")) {
                Log.e("p_2", "populateItemRows: " + thumb);
                int iconId = context.getResources().getIdentifier(thumb, null, context.getPackageName());
                viewHolder.thumbView.setImageResource(iconId);
            } else {
                Log.e("p_3", StringUtils.newBuilder("populateItemRows: ").append(entry.title.charAt(0)).toString());
                // letter icon from the first character of the title
                IconFactory.ShapeBuilder shapeBuilder = IconFactory.getInstance();
                viewHolder.thumbView.setImageDrawable(shapeBuilder.createIcon(String.valueOf(entry.title.charAt(0)), iconStyle.getColor()));
            }
        } else {
            // An empty thumb also gets the letter icon, whereas HistoryAdapter leaves such rows
            // without an image.
            Log.e("p_4", StringUtils.newBuilder("populateItemRows: ").append(entry.title.charAt(0)).toString());
            IconFactory.ShapeBuilder shapeBuilder = IconFactory.getInstance();
            viewHolder.thumbView.setImageDrawable(shapeBuilder.createIcon(String.valueOf(entry.title.charAt(0)), iconStyle.getColor()));
        }

        // A selected tile shows its opaque back face. The animation plays only when this tile is
        // lastSelectedPosition, and the reset to -1 stops it from replaying on later rebinds.
        if (selectedItems.get(position, false)) {
            viewHolder.frontView.setVisibility(View.GONE);

            // clear any rotation left over from a previous flip
            if (viewHolder.backView.getRotationY() != 0.0f) {
                viewHolder.backView.setRotationY(0.0f);
            }
            viewHolder.backView.setVisibility(View.VISIBLE);
            viewHolder.backView.setAlpha(1.0f);

            if (lastSelectedPosition == position) {
                FlipAnimator.flip(context, viewHolder.backView, viewHolder.frontView, true);
                lastSelectedPosition = -1;
            }

        } else {
            viewHolder.backView.setVisibility(View.GONE);
            // clear any rotation left over from a previous flip
            if (viewHolder.frontView.getRotationY() != 0.0f) {
                viewHolder.frontView.setRotationY(0.0f);
            }

            viewHolder.frontView.setVisibility(View.VISIBLE);
            viewHolder.frontView.setAlpha(1.0f);

            // Example: deselecting tile 3 removes it from both arrays and sets
            // lastSelectedPosition to 3. This branch then flips tile 3 back to its front once and
            // resets the marker.
            if ((flipEnabled && flippedItems.get(position, false)) || lastSelectedPosition == position) {
                FlipAnimator.flip(context, viewHolder.backView, viewHolder.frontView, false);
                lastSelectedPosition = -1;
            }
        }

        // Each bind creates new listeners, so they capture the position this holder now shows.
        viewHolder.closeButton.setOnClickListener(new HistoryRowDeleteListener(this, position));
        viewHolder.messageContainer.setOnClickListener(new IconItemClickListener(this, position));
        viewHolder.messageContainer.setOnLongClickListener(new IconItemLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface IconActionListener {
    }
}
