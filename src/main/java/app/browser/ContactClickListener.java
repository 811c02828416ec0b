package app.browser;

import android.view.View;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import app.util.AppUtils;

/**
 * Writes an e-mail to the app's support address.
 */
public class ContactClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ContactClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.sendEmail(fragment.context, fragment.getString(R.string.support_email),
                fragment.getString(R.string.app_name), "");
    }
}
