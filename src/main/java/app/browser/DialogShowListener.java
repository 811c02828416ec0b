package app.browser;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import app.storage.MainDatabase;

/**
 * Colors and wires the delete and cancel buttons of the tile-delete confirmation inside onShow, once the dialog is showing and its
 * buttons can be looked up.
 */
public
class DialogShowListener
        implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final HomeFragment owner;

    public DialogShowListener(HomeFragment homeFragment, androidx.appcompat.app.AlertDialog dialog) {
        this.owner=homeFragment;
        this.dialog=dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        final Button button_delete = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final Button button_cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button_delete.setTextColor(owner.getResources().getColor(R.color.blue));
        button_cancel.setTextColor(owner.getResources().getColor(R.color.material_cancel));
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the selected tiles, then ends the selection; the shared static action
                // mode may already be null here.
                SparseBooleanArray selected = HomeFragment.iconAdapter.selectedItems;
                SQLiteDatabase db = MainDatabase.getInstance(owner.context).getWritableDatabase();
                for (int i = 0; i < selected.size(); i++) {
                    db.delete("Historytable", "_id=?", new String[]{"" + owner.shortcuts.get(selected.keyAt(i)).id});
                }
                if (HomeFragment.actionMode != null) {
                    HomeFragment.actionMode.finish();
                }
                owner.reloadShortcuts();
                dialog.dismiss();
            }
        });
    }
}
