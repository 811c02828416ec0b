package app.browser;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

/**
 * Colors and wires the two confirmation buttons inside onShow, once the dialog is showing and its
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
        final Button button_cancel = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        final Button button_save = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button_cancel.setTextColor(owner.getResources().getColor(R.color.blue));
        button_save.setTextColor(owner.getResources().getColor(R.color.material_cancel));
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared static action mode may already be null here, so it is checked before
                // c() is called; the dialog closes either way.
                if (HomeFragment.actionMode != null) {
                    HomeFragment.actionMode.finish();
                }
                dialog.dismiss();
            }
        });
    }
}
