package downloadui;

import android.os.Build;
import android.view.View;

import com.jallelin.hd_downloader.ui.D_activities.D_MainActivity;

/**
 * Both branches finish the activities in the task through the static instance; the constructor
 * argument is not kept.
 */
public class ExitClickListener implements View.OnClickListener {


    public ExitClickListener(D_MainActivity d_mainActivity) {
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            D_MainActivity.instance.finishAffinity();
        } else {
            D_MainActivity.instance.finishAffinity();
        }

    }
}
