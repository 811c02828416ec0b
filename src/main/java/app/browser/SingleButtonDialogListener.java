package app.browser;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Wires the only button of the "no update" dialog once it shows: it closes the dialog.
 */
public class SingleButtonDialogListener implements DialogInterface.OnShowListener {
    public final SettingsFragment.UpdateCheckTask task;
    public final AlertDialog dialog;

    public SingleButtonDialogListener(SettingsFragment.UpdateCheckTask task, AlertDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
