package downloadui;

import android.content.Intent;
import android.view.View;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.quarotia.vpndownloader.allvideodownloader.freedownloader.T_ShowHistoryAct;

/**
 * Menu row: closes the menu and opens the history screen, whose chosen URL comes back to
 * D_MainActivity.onActivityResult under request code 802.
 */
public class HistoryClickListener implements View.OnClickListener {
    public final D_MainActivity activity;

    public HistoryClickListener(D_MainActivity d_mainActivity) {
        this.activity = d_mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.menuDialog.dismiss();
        activity.startActivityForResult(new Intent(activity, T_ShowHistoryAct.class), 802);
    }
}
