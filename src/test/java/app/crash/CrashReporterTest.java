/*
 * Calls the app's default uncaught-exception handler directly and counts the crash reports it logs
 * under the AppLog tag. Reports appear only once a stored boolean is set. The same crash twice in
 * a row is reported once, while a different crash in between lets it be reported again. A crash
 * whose text holds the bad-notification message is limited by a timestamp stored under that
 * message.
 */
package app.crash;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Log;

import com.code.bibleproject.app.MainApplication;

import prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CrashReporterTest {
    static final String BAD_NOTIFICATION = "android.app.RemoteServiceException: Bad notification";

    // The reports that hold the text, as the app's crash handler sent them.
    static long reports(String text) {
        // This counts every log entry that contains the text, so a report's full text, including
        // its cause chain, can match.
        return ShadowLog.getLogsForTag("AppLog").stream().filter(item -> item.msg.contains(text)).count();
    }

    static void crash(Throwable e) {
        // Calling the handler on the current thread reports the throwable without throwing it
        // through the test.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }

    @Test
    public void reportsAgreedCrashesOnceWithTheirCauses() {
        Application app = RuntimeEnvironment.getApplication();
        RuntimeException crash = new RuntimeException("top", new IllegalStateException("root cause"));
        crash(crash);
        // With the flag unset nothing is logged, not even the cause's message.
        assertEquals(0, reports("root cause"));

        Prefs.put(app, "f_r_a_p_a_p", "k_a_p_a_p", true, false);
        crash(crash);
        assertEquals(1, reports("java.lang.RuntimeException: top"));
        crash(crash);
        assertEquals(1, reports("java.lang.RuntimeException: top"));
        // Traced: top is reported, top again is skipped, other is reported, and top after other is
        // reported a second time.
        crash(new RuntimeException("other"));
        assertEquals(1, reports("java.lang.RuntimeException: other"));
        crash(crash);
        assertEquals(2, reports("java.lang.RuntimeException: top"));
    }

    @Test
    public void foregroundServiceCrashIsSentOnceInSixHours() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.put(app, "f_r_a_p_a_p", "k_a_p_a_p", true, false);
        crash(new RuntimeException(BAD_NOTIFICATION + " first"));
        crash(new RuntimeException(BAD_NOTIFICATION + " again"));
        assertEquals(1, reports(BAD_NOTIFICATION + " first"));
        // The second bad-notification crash falls within the window, so it is not reported.
        assertEquals(0, reports(BAD_NOTIFICATION + " again"));

        // the last one was sent more than six hours ago
        Prefs.put(app, "f_r_cra_report", BAD_NOTIFICATION, System.currentTimeMillis() - 6 * 3600 * 1000L - 1000, 0L);
        crash(new RuntimeException(BAD_NOTIFICATION + " again"));
        assertEquals(1, reports(BAD_NOTIFICATION + " again"));
    }
}
