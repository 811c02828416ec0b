/*
 * Forwards a tap on a bookmark's delete control to T_ShowBookmarkAct.removeBookmark with the
 * position captured at construction. The holder's activity must be that class for the cast to
 * succeed.
 */
package app.download.listeners;

import android.view.View;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.T_ShowBookmarkAct;

public class BookmarkDeleteListener implements View.OnClickListener {
    public final BookmarkScreenHolder activityRef;
    public final int position;

    public BookmarkDeleteListener(BookmarkScreenHolder activity, int pos) {
        this.activityRef = activity;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        ((T_ShowBookmarkAct) activityRef.activity).removeBookmark(position);
    }
}
