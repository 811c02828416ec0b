package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import app.common.StringUtils;
import app.download.listeners.BookmarkClickListener;
import app.download.listeners.BookmarkScreenHolder;
import app.download.listeners.BookmarkDeleteListener;
import app.download.models.Bookmark;

import java.util.List;

/**
 * Bookmark rows: a tap opens the bookmark, the delete button removes it.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkHolder> {
    public final List<Bookmark> items;
    public final BookmarkScreenHolder holder;
    public final BookmarkActionListener listener;

    public BookmarkAdapter(Context context, List<Bookmark> items, BookmarkActionListener listener) {
        this.items = items;
        this.holder = new BookmarkScreenHolder((Activity) context);
        this.listener = listener;
    }

    /** The screen that shows the bookmarks. */
    public interface BookmarkActionListener {
    }

    public static class BookmarkHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView urlView;
        public final ImageView deleteButton;
        public final View messageContainer;

        public BookmarkHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.vd_name);
            urlView = view.findViewById(R.id.vd_url);
            deleteButton = view.findViewById(R.id.btn_delete);
            messageContainer = view.findViewById(R.id.vd_message_container);
        }
    }

    @Override
    public BookmarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkHolder(StringUtils.inflate(parent, R.layout.t_list_history, parent, false));
    }

    @Override
    public void onBindViewHolder(BookmarkHolder viewHolder, int position) {
        Bookmark bookmark = items.get(position);
        viewHolder.titleView.setText(bookmark.title);
        viewHolder.urlView.setText(bookmark.url);
        viewHolder.messageContainer.setOnClickListener(new BookmarkClickListener(holder, position));
        viewHolder.deleteButton.setOnClickListener(new BookmarkDeleteListener(holder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
