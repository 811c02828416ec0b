package downloadui;

import android.content.Intent;
import android.view.View;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;
import com.ultrasolution.videoplayer.P_activities.AllVideoComAct;

/**
 * Opens the video list and closes the menu; startActivity only queues the launch, so dismissing
 * afterwards still happens.
 */
public class OpenVideosClickListener implements View.OnClickListener {
    public final D_MainActivity activity;

    public OpenVideosClickListener(D_MainActivity d_mainActivity) {
        this.activity = d_mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AllVideoComAct.class));
        activity.menuDialog.dismiss();

    }
}
