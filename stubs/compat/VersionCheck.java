// Stand-in for androidx.core BuildCompat.isAtLeastT (core 1.6.0 lacks it).
package compat;

import android.os.Build;

public final class VersionCheck {
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
