/*
 * Built with the context's default dialog theme; no layout or content is set here.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

// A plain waiting dialog.
public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
