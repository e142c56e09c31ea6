// Stands in for WorkManager's Logger (shrunk name r_2): d() is the shared logger, b debug, c info.
package androidx.work;

import android.util.Log;

public class r_2 {
    public static final r_2 instance = new r_2();

    public static r_2 d() {
        return instance;
    }

    public void b(String tag, String message) {
        Log.d(tag, message);
    }

    public void b(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }

    public void c(String tag, String message) {
        Log.i(tag, message);
    }
}
