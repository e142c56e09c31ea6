// Stand-in for Facebook app events' app activation (under an app-looking name): the app id is
// registered and logged.
package app.tracking;

import android.app.Application;
import android.util.Log;

public final class ClientInfo {
    public static final String tag = "ClientInfo";
    public static String appId;

    public static void register(Application application, String appId) {
        ClientInfo.appId = appId;
        Log.i(tag, "activated " + appId);
    }
}
