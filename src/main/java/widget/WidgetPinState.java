package widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

// Widget pinning on the home screen: whether the launcher offers it, and the widgets to suggest.
public final class WidgetPinState {
    public static final ArrayList<String> candidates = new ArrayList<>();

    public static boolean canPin(Context context) {
        return Build.VERSION.SDK_INT >= 26
                && AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported();
    }
}
