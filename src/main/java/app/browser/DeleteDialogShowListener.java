/*
 * Styles and wires the buttons of a delete-confirmation dialog once the dialog is on screen.
 * Accept walks the adapter's selected positions from last to first, deletes each item's download
 * record by url and removes it from the adapter's list. It then ends any action mode, posts a
 * ClearSelectionRunnable and dismisses the dialog. Cancel only dismisses.
 */
package app.browser;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import app.download.listeners.CompletedAdapter;
import app.storage.DownloadDatabase;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import java.util.ArrayList;

public class DeleteDialogShowListener implements DialogInterface.OnShowListener {
    public final CompletedFragment host;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DeleteDialogShowListener(CompletedFragment host, androidx.appcompat.app.AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The buttons are fetched here because an AlertDialog creates them only when it is shown;
        // before that getButton gives null.
        Button accept = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        accept.setTextColor(host.getResources().
                getColor(R.color.blue));
        cancel.setTextColor(host.getResources().
                getColor(R.color.material_cancel));
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.adapter.resetIndex();
                ArrayList<Integer> selected = (ArrayList<Integer>) host.adapter.getSelectedItems();
                // remove from the end so earlier positions stay valid
                for (int i = selected.size() - 1; i >= 0; i--) {
                    int selectedPosition = selected.get(i);

                    // The url is taken from host.downloadItems at the selected position, and the
                    // record is deleted before the entry at that position leaves the adapter list.
                    DownloadDatabase.getInstance(host.context)
                            .deleteByUrl(host.downloadItems.get(selectedPosition).url);
                    try {
                        DownloadDatabase.getInstance(host.context).containsUrl(host.downloadItems.get(selectedPosition).url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    host.adapter.items.remove(selectedPosition);
                    // This is cleared after each removal, so the shared current-selection index
                    // does not refer to a removed position.
                    CompletedAdapter.currentSelectedIndex = -1;
                }
                if (host.actionMode != null) {
                    host.actionMode.finish();
                    // Posting defers the second reset until this click handler, and the action
                    // mode finish it called, have returned.
                    host.rootView.post(new ClearSelectionRunnable(host));
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
