package app.browser;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Chooses how many downloads may run at once (1 to 5).
 */
public class MaxDownloadClickListener implements View.OnClickListener {
    public static final String[] CHOICES = {"1", "2", "3", "4", "5"};
    public final SettingsFragment fragment;

    public MaxDownloadClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(fragment.context).setSingleChoiceItems(CHOICES, fragment.settings.maxDownloads - 1,
                (dialog, which) -> {
                    fragment.settings.maxDownloads = which + 1;
                    fragment.settingsStore.setSettings(fragment.settings);
                    fragment.updateUi();
                    dialog.dismiss();
                }).show();
    }
}
