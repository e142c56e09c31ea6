// Stand-in for UMP: no consent or privacy form is ever required, so a privacy options form is
// dismissed at once after a main-looper post.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    static final ConsentInformation information = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return information;
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
