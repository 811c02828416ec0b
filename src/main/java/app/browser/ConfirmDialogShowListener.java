package app.browser;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;

/**
 * Wires the update dialog's buttons once it shows: update opens the app's store page, cancel
 * closes the dialog.
 */
public class ConfirmDialogShowListener implements DialogInterface.OnShowListener {
    public final SettingsFragment.UpdateCheckTask task;
    public final AlertDialog dialog;

    public ConfirmDialogShowListener(SettingsFragment.UpdateCheckTask task, AlertDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl(dialog.getContext(), "market://details?id=" + dialog.getContext().getPackageName());
                dialog.dismiss();
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
