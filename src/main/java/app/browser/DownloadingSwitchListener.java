package app.browser;

import android.widget.CompoundButton;

/**
 * Download notifications on or off.
 */
public class DownloadingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public DownloadingSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.settings.downloadingEnabled = checked;
        fragment.settingsStore.setSettings(fragment.settings);
        fragment.updateUi();
    }
}
