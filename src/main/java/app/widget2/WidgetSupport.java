package app.widget2;

import android.appwidget.AppWidgetManager;
import android.content.Context;

// Whether the launcher lets the app ask to pin a widget (Android 8 and up).
public final class WidgetSupport {
    public static boolean isSupported(Context context) {
        return AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported();
    }
}
