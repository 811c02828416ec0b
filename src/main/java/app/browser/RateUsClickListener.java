package app.browser;

import android.view.View;

import app.util.AppUtils;

/**
 * Opens the app's page in the store.
 */
public class RateUsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public RateUsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openUrl(fragment.context, "market://details?id=" + fragment.context.getPackageName());
    }
}
