// Stand-in for an ad SDK's close-confirmation dialog: adSlot runs once it is dismissed.
package popup;

import android.app.Dialog;
import android.content.Context;

import func.AdSlotRef;

public class AdCloseDialog extends Dialog {
    public AdSlotRef adSlot;

    public AdCloseDialog(Context context) {
        super(context);
    }
}
