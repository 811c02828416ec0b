/*
 * Handles a tap on one bookmark row in T_ShowBookmarkAct by reading the bookmark at the captured
 * position. A type 0 bookmark is turned into a loadable address and handed back to the calling
 * screen as an activity result, and then the bookmark screen closes. Any other type is opened
 * directly through AppUtils.openUrl.
 */
package app.download.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.T_ShowBookmarkAct;

import java.util.Locale;

import app.common.StringUtils;
import app.download.models.Bookmark;
import app.util.AppUtils;
import app.util.DeviceIdProvider;
import app.util.UrlFilters;

public class BookmarkClickListener implements View.OnClickListener {
    public final BookmarkScreenHolder activityRef;
    /**
     * Index into the activity's bookmarks list, fixed when the listener is built.
     */
    public final int position;

    public BookmarkClickListener(BookmarkScreenHolder activity, int pos) {
        this.activityRef = activity;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // The holder must wrap a T_ShowBookmarkAct, otherwise this cast fails.
        final T_ShowBookmarkAct activity = (T_ShowBookmarkAct) activityRef.activity;
        Bookmark bookmark = activity.bookmarks.get(position);
        int bookmarkType = bookmark.type;
        Log.e("pp_aaa0", "onSingleClicked: " + position + "-----------" + bookmarkType + "****" + bookmark.url);
        String bookmarkUrl = bookmark.url;
        if (bookmarkType == 0) {
            String resolvedUrl = bookmarkUrl;
            Log.e("pp_Aaa2", "onclick: " + resolvedUrl);
            if (!DeviceIdProvider.isUrl(bookmarkUrl)) {
                resolvedUrl = UrlFilters.getSearchUrl(activity.configManager.getSettings().engine) + resolvedUrl;
                Log.e("pp_Aaa", StringUtils.concat("onclick: ", resolvedUrl));
            } else if (!bookmarkUrl.toLowerCase(Locale.ENGLISH).contains("http")) {
                resolvedUrl = StringUtils.concat("http://", bookmarkUrl);
                Log.e("pp_Aaa1", StringUtils.concat("onclick: ", resolvedUrl));
            }
            Intent result = new Intent();
            result.putExtra("lowercase", resolvedUrl);
            // The URL travels under the "lowercase" extra.
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        } else {
            AppUtils.openUrl(activity, bookmarkUrl);
        }
    }
}
