package app.browser;

import android.widget.CompoundButton;

/**
 * The limit of parallel downloads on or off.
 */
public class DownloadLimitSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public DownloadLimitSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.settings.downloadLimitEnabled = checked;
        fragment.settingsStore.setSettings(fragment.settings);
        fragment.updateUi();
    }
}
