package app.browser;

import android.widget.CompoundButton;

/**
 * Downloads over mobile data on or off.
 */
public class MobileSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public MobileSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.settings.mobileDownloadEnabled = checked;
        fragment.settingsStore.setSettings(fragment.settings);
        fragment.updateUi();
    }
}
