package downloadui;

import android.view.View;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

/**
 * The menu's settings row: closes the menu dialog and shows the settings page in
 * ecd_frame_container1, the way the download button shows the queue.
 */
public class SettingsClickListener implements View.OnClickListener {
    public final D_MainActivity activity;

    public SettingsClickListener(D_MainActivity d_mainActivity) {
        this.activity = d_mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.menuDialog.dismiss();
        D_MainActivity.showingHome = false;
        activity.fragmentManager.beginTransaction().hide(activity.currentFragment)
                .show(activity.settingsFragment).commit();
        activity.currentFragment = activity.settingsFragment;
        activity.mainContainer.setVisibility(View.GONE);
        activity.downloadContainer.setVisibility(View.VISIBLE);
        activity.homeContainer.setVisibility(View.GONE);
    }
}
