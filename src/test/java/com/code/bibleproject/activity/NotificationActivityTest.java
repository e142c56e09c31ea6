/*
 * Checks the notification landing page for each FUNC_POSITION. The page fills a card, and the
 * chosen button finishes the page and starts either the target screen or SplashActivity. That
 * intent carries the target's name and the notification source. The backend runs for the whole
 * class. The parallel arrays targets and throughSplash give, for each position, the expected
 * screen and whether its intent goes to the splash.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.code.bibleproject.R;

import backend.BackendServer;
import backend.TestBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    // By FUNC_POSITION: the screen named in Key_Target_Activity, and whether remote config sends
    // it through the splash by default.
    static final String[] targets = {"MorningAndNightPrayerActivity", "QuizActivity", "StartPlanActivity",
            "FreePrayerActivity", "VerseShareActivity", "MyPrayersActivity", "DailyDevotionActivity", "ChatActivity"};
    /**
     * Indexed by position like targets; true means the started component is SplashActivity.
     */
    static final boolean[] throughSplash = {true, false, true, false, true, true, true, true};

    static NotificationActivity start(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class).putExtra("FUNC_POSITION", position);
        return Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
    }

    static Intent press(NotificationActivity page, int id) {
        // Every button checked here finishes the page; the returned intent is null when the button
        // starts nothing.
        page.findViewById(id).performClick();
        assertTrue(page.isFinishing());
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void eachTypeShowsItsCardAndOpensItsScreen() {
        // The flag under k_a_p_a_p is saved as true, unlike in the second test, so the routing
        // follows throughSplash instead of sending every screen through the splash.
        Prefs.save(RuntimeEnvironment.getApplication(), "f_r_a_p_a_p", "k_a_p_a_p", Boolean.TRUE, Boolean.FALSE);
        for (int position = 0; position < 8; position++) {
            NotificationActivity page = start(position);
            String title = ((TextView) page.findViewById(R.id.txt_title)).getText().toString();
            assertFalse(targets[position], title.isEmpty());
            // Position 1 is the quiz, whose card is answered through the correct-answer option
            // instead of the allow button.
            Intent intent = press(page, position == 1 ? R.id.ly_answer_correct : R.id.tv_notification_allow);
            assertEquals(targets[position], intent.getStringExtra("Key_Target_Activity"));
            assertEquals("Value_Enter_From_Notification", intent.getStringExtra("Key_Enter_From"));
            assertEquals(targets[position], "com.code.bibleproject.activity."
                    + (throughSplash[position] ? "SplashActivity" : targets[position]), intent.getComponent().getClassName());
            if (position == 1) {
                // The quiz intent carries nt_t 2 and the text of the correct-answer button as the
                // answer.
                assertEquals(2, intent.getIntExtra("nt_t", 0));
                assertEquals(((TextView) page.findViewById(R.id.btn_answer_correct)).getText().toString(),
                        intent.getStringExtra("Key_Quiz_Level_ANSWER"));
            }
        }
    }

    @Test
    public void closeOnlyClosesAndPositionsWrap() {
        // Close finishes the page but starts nothing.
        assertNull(press(start(3), R.id.close_view));
        // 9 is the quiz again; before the privacy agreement every screen goes through the splash.
        Intent intent = press(start(9), R.id.tv_notification_later);
        assertEquals("QuizActivity", intent.getStringExtra("Key_Target_Activity"));
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
    }
}
