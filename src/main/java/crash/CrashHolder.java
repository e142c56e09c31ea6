package crash;

import app.crash.CrashReporter;

// The process's one crash reporter, installed by MainApplication.
public final class CrashHolder {
    public static final CrashReporter reporter = new CrashReporter();
}
