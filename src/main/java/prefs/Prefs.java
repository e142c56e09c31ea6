/*
 * Typed access to named SharedPreferences files. get reads the raw map and returns the stored
 * value only when it matches the default's class. put picks the editor method from the value's
 * runtime type and applies the change. Every other method forwards to one of these two under
 * another name or signature.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

// The app's SharedPreferences wrapper: each call names the file and the key. A value is stored
// under its own type; the default is returned while nothing, or a value of another type, is stored.
public final class Prefs {

    public static SharedPreferences file(Context context, String file) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String file, String key, T defValue) {
        // Reading through getAll avoids the ClassCastException a typed getter throws when the
        // stored type differs.
        Object value = file(context, file).getAll().get(key);
        // For example, 5 stored as an Integer and read with the default 0L gives 0L, because a
        // Long default only accepts a Long. A null default accepts any stored type.
        return value != null && (defValue == null || defValue.getClass().isInstance(value)) ? (T) value : defValue;
    }

    @SuppressWarnings("unchecked")
    public static void put(Context context, String file, String key, Object value, Object defValue) {
        SharedPreferences.Editor editor = file(context, file).edit();
        // The instanceof order decides the stored type. An Integer stays an int, so it must be
        // read back with an Integer default.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value != null) {
            // Any other object is stored as its toString text. Null removes the key, so later
            // reads get their default.
            editor.putString(key, value.toString());
        } else {
            editor.remove(key);
        }
        // apply writes to disk in the background, while the in-memory value is visible to get at
        // once.
        editor.apply();
    }

    // Every entry of a file whose values are times in milliseconds, such as the study-time days.
    @SuppressWarnings("unchecked")
    public static Map<String, Long> getUsageMap(Context context, String file) {
        // The cast is unchecked: a non-Long value in the file only fails when that entry is used
        // as a Long.
        return (Map<String, Long>) file(context, file).getAll();
    }

    // The same get and put under the names other callers use.
    public static <T> T getValue(Context context, String file, String key, T defValue) {
        return get(context, file, key, defValue);
    }

    public static <T> T getPref(Context context, String file, String key, T defValue) {
        return get(context, file, key, defValue);
    }

    public static long getLong(Context context, String file, String key, long defValue) {
        // The long default is boxed to Long, so only a value stored as a Long is returned.
        return get(context, file, key, defValue);
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return get(context, file, key, defValue);
    }

    public static void save(Context context, String file, String key, Object value, Object defValue) {
        put(context, file, key, value, defValue);
    }

    public static void putValue(Context context, String file, String key, Object value, Object defValue) {
        put(context, file, key, value, defValue);
    }

    public static void setPref(Context context, String file, String key, Object value, Object defValue) {
        put(context, file, key, value, defValue);
    }

    public static void putInt(Context context, String file, String key, int value, int defValue) {
        put(context, file, key, value, defValue);
    }

    public static void putLong(Context context, String file, String key, long value, long defValue) {
        put(context, file, key, value, defValue);
    }

    public static void putString(Context context, String file, String key, String value, String defValue) {
        put(context, file, key, value, defValue);
    }
}
