/*
 * Drives DailyNotifier.showNotification through all eight reminder kinds against Robolectric's
 * notification and window managers, with the test backend started once for the class. Without the
 * overlay permission each kind posts a notification whose tap opens SplashActivity with the target
 * screen as an extra. With the permission and k_a_p_a_p stored, it adds a floating card instead.
 * At SDK 28 it starts NotificationActivity. onScreenAction on USER_PRESENT shows the next kind
 * only when k_a_p_a_p is set, the stored timestamp allows it and the daily switch is on.
 */
package app.notify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.media.session.AppGate;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.activity.CancelNotifyActivity;
import com.code.bibleproject.activity.NotificationActivity;
import com.code.bibleproject.activity.SplashActivity;

import backend.BackendServer;
import backend.TestBackend;
import notifytype.NotifyType;
import prefs.Prefs;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DailyNotifierTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    // In notifyTypes order: the screen each reminder names, and its notification id.
    static final String[] targets = {"MorningAndNightPrayerActivity", "QuizActivity", "StartPlanActivity",
            "FreePrayerActivity", "VerseShareActivity", "MyPrayersActivity", "DailyDevotionActivity", "ChatActivity"};
    /**
     * The ids are not in kind order (kind 4 uses 10008 and kind 5 uses 10007), so lookups must
     * index this array rather than add to a base id.
     */
    static final int[] ids = {10002, 10004, 10005, 10006, 10008, 10007, 10003, 10009};

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow keeps posted and cancelled notifications by id, so tests can read them back.
     */
    final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));

    @Before
    public void setUp() {
        ShadowSettings.setCanDrawOverlays(false);
        // Both the overlay permission and notifyIndex are static, and a value set in one test (5
        // in the Android 9 test) would otherwise carry into the next.
        DailyNotifier.notifyIndex = 0;
    }

    void agree() {
        // The unlock test shows nothing on USER_PRESENT until this value is stored.
        Prefs.save(app, "f_r_a_p_a_p", "k_a_p_a_p", Boolean.TRUE, Boolean.FALSE);
    }

    @Test
    public void notificationsOpenTheirScreensThroughTheSplash() throws Exception {
        for (int type = 0; type < 8; type++) {
            DailyNotifier.showNotification(app, DailyNotifier.notifyTypes[type]);
            // Some wait for their picture, which Glide loads on its own threads.
            for (int i = 0; i < 100 && notifications.getNotification(ids[type]) == null; i++) {
                // At most 100 rounds of 50 ms, about five seconds; idling the main looper runs the
                // posted work that finally posts the notification.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Notification notification = notifications.getNotification(ids[type]);
            // Applying the RemoteViews inflates the real layout, so the shown text can be read.
            View view = notification.contentView.apply(app, new FrameLayout(app));
            // Kind 1, the QuizActivity reminder, uses a layout with txt_title, and its content
            // intent is not checked below.
            TextView text = view.findViewById(type == 1 ? R.id.txt_title : R.id.notify_text_content);
            assertFalse(targets[type], text.getText().toString().isEmpty());
            if (type != 1) {
                Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
                assertEquals(targets[type], intent.getStringExtra("Key_Target_Activity"));
                assertEquals("Value_Enter_From_Notification", intent.getStringExtra("Key_Enter_From"));
                assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
            }
        }
        assertEquals(1, (int) Prefs.get(app, "FILE_NAME_DAILY_NOTIFY", "KEY_NAME_DAILY_NOTIFY_INDEX", 0));
        // A stamp within 60000 ms of now shows the call stored the current time and not the
        // default 0.
        assertTrue(System.currentTimeMillis() - Prefs.get(app, "FILE_NAME_DAILY_NOTIFY", "KEY_NAME_DAILY_NOTIFY", 0L) < 60000);

        // Opening a reminder dismisses it, and so does the quiz reminder's close button.
        Robolectric.buildActivity(SplashActivity.class, shadowOf(notifications.getNotification(10003).contentIntent).getSavedIntent()).create();
        assertNull(notifications.getNotification(10003));
        // Key_Cancel_Src carries the id to cancel; 10004 is the quiz reminder's id.
        Robolectric.buildActivity(CancelNotifyActivity.class, new Intent().putExtra("Key_Cancel_Src", 10004)).create();
        assertNull(notifications.getNotification(10004));
    }

    @Test
    public void withTheOverlayPermissionAFloatingCardShows() {
        // Granted for this test only; setUp turns it off again.
        ShadowSettings.setCanDrawOverlays(true);
        agree();
        // The floating card is added through the app's window manager, whose shadow lists the
        // added views.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Application.WINDOW_SERVICE));
        for (int type = 0; type < 8; type++) {
            DailyNotifier.showNotification(app, DailyNotifier.notifyTypes[type]);
            List<View> shown = windows.getViews();
            assertEquals(targets[type], 1, shown.size());
            // The quiz card is answered through ly_answer_correct, the others through
            // tv_notification_allow; either click must remove the card and start the target.
            shown.get(0).findViewById(type == 1 ? R.id.ly_answer_correct : R.id.tv_notification_allow).performClick();
            assertTrue(windows.getViews().isEmpty());
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(targets[type], intent.getStringExtra("Key_Target_Activity"));
            // The activity is started from a non-activity context, which Android allows only with
            // FLAG_ACTIVITY_NEW_TASK.
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            // nt_t is 3 for the quiz card and 0 for the rest, where 0 is also the default when
            // absent.
            assertEquals(type == 1 ? 3 : 0, intent.getIntExtra("nt_t", 0));
        }
        // While cards are shown no notification is posted.
        assertTrue(notifications.getAllNotifications().isEmpty());

        DailyNotifier.showNotification(app, NotifyType.CHAT);
        // close_view removes the card without starting any activity.
        windows.getViews().get(0).findViewById(R.id.close_view).performClick();
        assertTrue(windows.getViews().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Turned off in remote config: a notification instead.
        Prefs.save(app, "rt_cf_f", "u_f_w_n", Boolean.FALSE, Boolean.TRUE);
        DailyNotifier.showNotification(app, NotifyType.CHAT);
        assertTrue(windows.getViews().isEmpty());
        // 10009 is the CHAT reminder's id.
        assertNotNull(notifications.getNotification(10009));
    }

    @Test
    public void upToAndroid9TheFullScreenPageShows() {
        // The index set here must come back unchanged as FUNC_POSITION.
        DailyNotifier.notifyIndex = 5;
        // SDK_INT is faked to 28 for this call only; the finally block sets it back to 35 even if
        // the call throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            DailyNotifier.showNotification(app, NotifyType.MOOD_RECORD);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("FUNC_POSITION", -1));
        // When the full-screen page is used, nothing is posted to the notification manager.
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void anUnlockShowsTheNextKindOnceTheCooldownIsOver() {
        DailyNotifier listener = new DailyNotifier();
        listener.onScreenAction(app, Intent.ACTION_USER_PRESENT);
        // The work is posted to the main looper, so it must be idled before asserting.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications.getAllNotifications().isEmpty());

        agree();
        // With the stored index 3, kind 3 (FreePrayerActivity, id 10006) is shown and the stored
        // index moves to 4.
        Prefs.save(app, "FILE_NAME_DAILY_NOTIFY", "KEY_NAME_DAILY_NOTIFY_INDEX", 3, 0);
        listener.onScreenAction(app, Intent.ACTION_USER_PRESENT);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(notifications.getNotification(10006));
        assertEquals(4, (int) Prefs.get(app, "FILE_NAME_DAILY_NOTIFY", "KEY_NAME_DAILY_NOTIFY_INDEX", 0));

        // Nothing more within the cooldown, nor with the switch off.
        listener.onScreenAction(app, Intent.ACTION_USER_PRESENT);
        // The call just above falls in the cooldown; zeroing the timestamp lifts it, so only the
        // switch turned off keeps the next call from posting, and exactly one notification
        // remains.
        Prefs.save(app, "FILE_NAME_DAILY_NOTIFY", "KEY_NAME_DAILY_NOTIFY", 0L, 0L);
        AppGate.setDailyNotifyOn(app, false);
        listener.onScreenAction(app, Intent.ACTION_USER_PRESENT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications.size());
    }
}
