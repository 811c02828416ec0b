package listeners;

import android.view.View;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities.S_SecondSplashActivity;

/**
 * The promo dialog's close button: the dialog cannot be cancelled, so this is its way out.
 */
public class CloseClickListener implements View.OnClickListener {
    public final S_SecondSplashActivity activity;

    public CloseClickListener(S_SecondSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adDialog.dismiss();
    }
}
