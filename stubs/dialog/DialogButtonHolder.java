// Stand-in for AppCompat AlertController's button handling: the button, the handler and the dialog it dismisses.
package dialog;

import android.os.Handler;
import android.widget.Button;

public class DialogButtonHolder {
    public Button button;
    public Handler handler;
    public Object value;
}
