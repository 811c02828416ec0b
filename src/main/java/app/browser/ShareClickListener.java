package app.browser;

import android.content.Intent;
import android.view.View;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

/**
 * Shares the app's store link.
 */
public class ShareClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ShareClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + fragment.context.getPackageName());
        fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.app_name)));
    }
}
