// Stand-in for androidx.core BuildCompat.isAtLeastT as newer cores answer it (SDK_INT >= 33); core 1.6.0's answers false on every released SDK.
package compat;

import android.os.Build;

public final class VersionCheck {
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
