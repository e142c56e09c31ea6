/*
 * Checks the quit screen, which picks one suggestion (quitType) when it is created, based on the
 * day's state and the notification settings. The first test marks every task but the chat as done
 * and expects the chat suggestion: its button opens the chat and closes the screen, while the quit
 * button closes and moves the task back. The second drives the notification prompt. With reminders
 * off, its button switches them on. With system notifications blocked, the prompt is not shown
 * again until the r_n_s_f preferences are cleared, and then its button requests
 * POST_NOTIFICATIONS.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.code.bibleproject.R;

import notifytype.NotifyType;

import org.junit.Test;
import org.robolectric.Robolectric;

public class QuitActivityTest extends MainScreenCase {

    @Test
    public void suggestsWhatIsLeftToday() {
        // everything but the chat is done today
        markToday(2, 3, 4, 5, 6);
        // setupActivity runs create through resume, so quitType is already chosen when it is read.
        QuitActivity quit = Robolectric.setupActivity(QuitActivity.class);
        assertEquals(NotifyType.CHAT, quit.quitType);
        assertEquals(View.VISIBLE, quit.chatLayout.getVisibility());
        assertEquals("ChatActivity", name(click(quit.actionButton)));
        assertTrue(quit.isFinishing());

        quit = Robolectric.setupActivity(QuitActivity.class);
        quit.quitButton.performClick();
        assertTrue(quit.isFinishing());
        // Besides finishing, the quit button moves the whole task to the back.
        assertTrue(shadowOf(quit).isTaskMovedToBack());
    }

    @Test
    public void asksForNotificationsOncePerInterval() {
        // reminders switched off: the prompt switches them back on
        android.support.v4.media.session.AppGate.setDailyNotifyOn(app, false);
        QuitActivity quit = Robolectric.setupActivity(QuitActivity.class);
        assertEquals(NotifyType.APPLY_NOTIFY, quit.quitType);
        quit.actionButton.performClick();
        assertTrue(android.support.v4.media.session.AppGate.isDailyNotifyOn(app));
        assertTrue(quit.isFinishing());

        // notifications blocked: the page asks for the permission, but not again within the interval
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // The prompt shown above is still within its interval, so this new screen picks some other
        // suggestion.
        assertNotEquals(NotifyType.APPLY_NOTIFY, Robolectric.setupActivity(QuitActivity.class).quitType);
        // Clearing r_n_s_f drops the record of the last prompt. commit() writes it at once, so the
        // next screen may ask again.
        app.getSharedPreferences("r_n_s_f", 0).edit().clear().commit();
        quit = Robolectric.setupActivity(QuitActivity.class);
        assertEquals(NotifyType.APPLY_NOTIFY, quit.quitType);
        quit.actionButton.performClick();
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(quit).getLastRequestedPermission().requestedPermissions[0]);
    }
}
