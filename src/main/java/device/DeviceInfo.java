package device;

import android.content.Context;

// The device's screen class: a tablet's smallest screen width is 600dp or more.
public final class DeviceInfo {
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
