package app.callback;

import android.content.DialogInterface;

import com.code.bibleproject.activity.PermissionActivity;

// PermissionActivity's turn-off dialog: 0 cancels, 1 goes to the settings page to turn it off.
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final PermissionActivity activity;
    public final int kind;

    public PermissionDialogListener(PermissionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1) {
            activity.requestPermission();
        }
    }
}
