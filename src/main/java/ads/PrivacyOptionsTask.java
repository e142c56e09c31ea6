/*
 * Runnable that opens the UMP privacy options form for the held activity, passing a dismissal
 * listener that does nothing.
 */
package ads;

import com.code.bibleproject.activity.UserRightsActivity;
import com.google.android.ump.UserMessagingPlatform;

public final class PrivacyOptionsTask implements Runnable {
    public final UserRightsActivity activity;

    public PrivacyOptionsTask(UserRightsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ConsentFormDismissListener listener = new ConsentFormDismissListener();
        UserMessagingPlatform.showPrivacyOptionsForm(this.activity, listener);
    }
}
