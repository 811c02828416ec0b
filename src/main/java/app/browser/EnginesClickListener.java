package app.browser;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

/**
 * Chooses the search engine for words typed in the address bar.
 */
public class EnginesClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public EnginesClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(fragment.context).setSingleChoiceItems(R.array.engine, fragment.settings.engine,
                (dialog, which) -> {
                    fragment.settings.engine = which;
                    fragment.settingsStore.setSettings(fragment.settings);
                    fragment.updateUi();
                    dialog.dismiss();
                }).show();
    }
}
