package downloadui;

import android.content.Intent;
import android.view.View;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.T_ShowBookmarkAct;

/**
 * Menu row: closes the menu and opens the bookmarks screen, whose chosen URL comes back to
 * D_MainActivity.onActivityResult under request code 805.
 */
public class BookmarkClickListener implements View.OnClickListener {
    public final D_MainActivity activity;

    public BookmarkClickListener(D_MainActivity d_mainActivity) {
        this.activity = d_mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.menuDialog.dismiss();
        activity.startActivityForResult(new Intent(activity, T_ShowBookmarkAct.class), 805);
    }
}
