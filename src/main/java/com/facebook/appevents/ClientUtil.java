package com.facebook.appevents;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;

import com.google.gson.JsonObject;

import java.util.Locale;

import prefs.Prefs;

// App logic under a library name: the fields every backend request carries, the prayer and
// devotion counters and a theme attribute lookup; g and persistEvents stand in for the Facebook event queue.
public final class ClientUtil {

    public static JsonObject requestJson(Context context) {
        JsonObject json = new JsonObject();
        json.addProperty("pkg", context.getPackageName());
        json.addProperty("did", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        json.addProperty("os", Build.VERSION.SDK_INT);
        json.addProperty("lc", Locale.getDefault().toString());
        try {
            json.addProperty("vc", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception ignored) {
        }
        return json;
    }

    public static int devotionCount(Context context) {
        return Prefs.get(context, "FILE_NAME_PRAYER_COUNT", "KEY_NAME_DAILY_DEVOTION_COUNT", 0);
    }

    public static int morningPrayerCount(Context context) {
        return Prefs.get(context, "FILE_NAME_PRAYER_COUNT", "KEY_NAME_MORNING_PRAYER_COUNT", 0);
    }

    public static int nightPrayerCount(Context context) {
        return Prefs.get(context, "FILE_NAME_PRAYER_COUNT", "KEY_NAME_NIGHT_PRAYER_COUNT", 0);
    }

    // The theme's value for an attribute, or null when the theme lacks it.
    public static TypedValue themeValue(int attr, Context context) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    // Flush of the Facebook event queue: events here are logged as they come, so none wait.
    public static void g() {
    }

    // The Facebook event store's add: the events are only logged.
    public static void persistEvents(Object appId, Object appEvents) {
        Log.i("AppEvents", appId + ": " + appEvents);
    }
}
