package revenue;

import android.content.Context;

// The application context the revenue loggers use, set by the first ad shown.
public final class AppHolder {
    public static Context appContext;
}
