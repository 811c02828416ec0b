package downloadui;

import android.view.View;

/**
 * Cancel button: closes the dialog with no download and no logging.
 */
public class DismissClickListener implements View.OnClickListener {
    public final DownloadNameDialog dialog;

    public DismissClickListener(DownloadNameDialog downloadNameDialog){
        this.dialog = downloadNameDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
