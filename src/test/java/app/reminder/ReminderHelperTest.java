/*
 * Checks that ReminderHelper.applyReminder marks 5 as enabled for today while 4 and 9 stay
 * unenabled, and that marking 6 afterwards enables it too without clearing 5. The database
 * singleton is cleared first so it is built anew for this test's application.
 */
package app.reminder;

import static org.junit.Assert.*;

import android.app.Application;

import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.dailycomm.db.DailyCommDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ReminderHelperTest {

    @Test
    public void todaysTaskMarksAddUp() {
        DailyCommDatabase.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(ReminderHelper.isEnabled(5, app));
        ReminderHelper.applyReminder(5, app);
        ReminderHelper.applyReminder(9, app);
        assertTrue(ReminderHelper.isEnabled(5, app));
        assertFalse(ReminderHelper.isEnabled(4, app));
        // 9 was applied yet reads false, so applyReminder does not enable every value it is given.
        assertFalse(ReminderHelper.isEnabled(9, app));
        // A second mark the same day keeps the first.
        ReminderHelper.applyReminder(6, app);
        assertTrue(ReminderHelper.isEnabled(6, app) && ReminderHelper.isEnabled(5, app));
    }
}
