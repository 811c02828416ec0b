package app.download.listeners;

import android.app.Activity;

/**
 * Holds the bookmarks screen for the row listeners.
 */
public class BookmarkFragmentHolder {
    public final Activity activity;

    public BookmarkFragmentHolder(Activity activity) {
        this.activity = activity;
    }
}
