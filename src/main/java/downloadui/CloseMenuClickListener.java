package downloadui;

import android.view.View;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

/**
 * The menu's close button: dismisses the menu dialog.
 */
public class CloseMenuClickListener implements View.OnClickListener {
    public final D_MainActivity activity;

    public CloseMenuClickListener(D_MainActivity d_mainActivity) {
        this.activity = d_mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.menuDialog.dismiss();
    }
}
