package dialogs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The main screen's menu, shown as a bottom sheet.
 */
public class MenuDialog extends BottomSheetDialog {
    public MenuDialog(Context context) {
        super(context);
    }
}
