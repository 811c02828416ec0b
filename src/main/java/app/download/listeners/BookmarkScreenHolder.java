package app.download.listeners;

import android.app.Activity;

/**
 * Holds the bookmarks screen for the row listeners.
 */
public class BookmarkScreenHolder {
    public final Activity activity;

    public BookmarkScreenHolder(Activity activity) {
        this.activity = activity;
    }
}
