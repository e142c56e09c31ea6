package device;

import android.content.Context;

// Tablet-sized screens (smallest width 600dp and up) get the quiz's wide layout.
public final class Log2 {
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
