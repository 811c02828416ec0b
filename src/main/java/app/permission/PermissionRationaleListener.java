package app.permission;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The action of a permission rationale: asks the fragment's user for the permissions.
 */
public class PermissionRationaleListener implements View.OnClickListener {
    public final Fragment fragment;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRationaleListener(Fragment fragment, String[] permissions, int requestCode) {
        this.fragment = fragment;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        fragment.requestPermissions(permissions, requestCode);
    }
}
