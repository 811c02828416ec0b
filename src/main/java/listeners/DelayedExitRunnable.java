package listeners;

import android.app.Activity;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities.S_SecondSplashActivity;

import config.AppConfig;

/**
 * Runs a second after the second splash is created: when no list has been shown there yet, the
 * splash list that the first splash loaded fills the "more apps" row.
 */
public class DelayedExitRunnable implements Runnable {
    public final Activity context;
    public final S_SecondSplashActivity activity;

    public DelayedExitRunnable(Activity context, S_SecondSplashActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.appListAdapter == null && AppConfig.appList.size() > 0) {
            activity.showSplashApps(AppConfig.appList);
        }
    }
}
