// Stand-in for the Facebook core SDK (FacebookSdk, shrunk name): the application context, the app
// id, the auto-init flag and the data processing options.
package com.facebook;

import android.content.Context;

public final class m_2 {
    public static Object a_5;
    public static boolean s;
    public static String[] options = {};

    // The SDK finds the application itself, as its init provider does.
    public static Context a() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static String b() {
        return "";
    }

    public static void l(String[] options, int country, int state) {
        m_2.options = options;
    }
}
