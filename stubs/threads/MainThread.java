// Stand-in for the Digital Turbine Ignite SDK's main-thread handler.
package threads;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
