// Stand-in for the AppLovin SDK's full-screen ad activity: b closes it after a delay in ms.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static void b(AppLovinFullscreenActivity activity, Long delay) {
        activity.getWindow().getDecorView().postDelayed(activity::finish, delay == null ? 0L : delay);
    }
}
