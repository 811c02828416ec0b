package app.browser;

import android.view.View;

/**
 * Checks whether a newer version is out.
 */
public class UpdatesClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public UpdatesClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.new UpdateCheckTask().execute();
    }
}
