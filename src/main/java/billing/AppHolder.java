package billing;

import android.app.Application;

// The application the billing client is started with.
public final class AppHolder {
    public static Application app;
}
