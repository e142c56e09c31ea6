/*
 * Fills in an AlertDialog from public fields when the dialog is first created.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

// A confirmation dialog: set the fields, then show().
public class PermissionDialog extends AlertDialog {
    public String title, message, positiveText, negativeText;
    public DialogInterface.OnClickListener positiveListener, negativeListener;
    public boolean cancelable, canceledOnTouchOutside;

    public PermissionDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs once, so field changes made after the first show() are not applied.
        setTitle(title);
        setMessage(message);
        // Title, message and buttons are set before super.onCreate, so AlertDialog lays itself out
        // with them already in place.
        setButton(BUTTON_POSITIVE, positiveText, positiveListener);
        setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        super.onCreate(savedInstanceState);
    }
}
