package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.SplashExit.activities.S_SecondSplashActivity;

/**
 * The promo dialog's install button: opens the shown app's store link and closes the dialog.
 */
public class InstallClickListener implements View.OnClickListener {
    public final S_SecondSplashActivity activity;

    public InstallClickListener(S_SecondSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.shuffledApps.get(0).appLink)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
        activity.adDialog.dismiss();
    }
}
