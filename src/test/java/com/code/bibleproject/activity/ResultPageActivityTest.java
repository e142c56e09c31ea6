/*
 * Checks the result page shown when a daily task ends: its week row of day icons, the cards
 * suggesting what is left, the widget card and the permission card. Day marks are set through
 * DelegateHolder.updateDayMark before a page opens. open() passes the date as YEAR, MONTH and DAY
 * extras plus the entry point, then polls the looper until the card container shows. titles()
 * reads the card titles back in order. DailyScreens.fresh() resets shared state before each test.
 */
package com.code.bibleproject.activity;

import static com.code.bibleproject.activity.DailyScreens.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.versioning.DelegateHolder;
import config.ConfigProvider;
import date.DateKey;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ResultPageActivityTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Read once per test instance, so every page opened in a test uses the same day.
     */
    final DateKey today = ConfigProvider.today();

    @Before
    public void fresh() {
        DailyScreens.fresh();
    }

    // Opens the page as a finished task does and waits (its timers run on worker threads) for the cards.
    ResultPageActivity open(String from) throws InterruptedException {
        return open(from, today);
    }

    ResultPageActivity open(String from, DateKey date) throws InterruptedException {
        ResultPageActivity page = Robolectric.buildActivity(ResultPageActivity.class, new Intent().putExtra("YEAR", date.year)
                .putExtra("MONTH", date.month).putExtra("DAY", date.day).putExtra("Key_Enter_From", from)).setup().get();
        // Polls at most 100 times, sleeping 30 ms and then draining the looper, for about 3 s. A
        // page whose cards never show is still returned, and the caller's assertions fail on it.
        for (int i = 0; i < 100 && page.cardContainer.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    /**
     * Children without a card_title view are skipped, so a title's index here can differ from its
     * child index in the container.
     */
    static List<String> titles(ResultPageActivity page) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < page.cardContainer.getChildCount(); i++) {
            TextView title = page.cardContainer.getChildAt(i).findViewById(R.id.card_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void aPrayersResultShowsTheWeekAndSuggestsWhatIsLeft() throws InterruptedException {
        new DelegateHolder(app).updateDayMark(today.year, today.month, today.day, 2);
        ResultPageActivity page = open("Value_Enter_From_Morning_Night_Prayer");
        // Of the seven days in the week, only today's position shows its icon; the rest are
        // INVISIBLE, not GONE.
        int todayIndex = ConfigProvider.weekOf(today).indexOf(today);
        for (int i = 0; i < 7; i++) {
            assertEquals(i == todayIndex ? View.VISIBLE : View.INVISIBLE, page.dayIcons[i].getVisibility());
        }
        List<String> titles = titles(page);
        assertEquals(app.getString(R.string.card_chat_title), titles.get(0));
        assertTrue(titles.contains(app.getString(R.string.daily_devotion)));
        // Child 1's action starts the chat, tagged with the result page as the entry point, and
        // closes the page.
        page.cardContainer.getChildAt(1).findViewById(R.id.card_action).performClick();
        assertEquals("Value_Enter_From_MN_Result_Page", started(page, ChatActivity.class).getStringExtra("Key_Enter_From"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aDevotionOfAnEarlierWeekShowsInThatWeek() throws InterruptedException {
        // Going back fourteen days lands in an earlier week. Calendar months start at 0, hence the
        // +1 for DateKey.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DAY_OF_MONTH, -14);
        DateKey day = new DateKey(earlier.get(Calendar.YEAR), earlier.get(Calendar.MONTH) + 1, earlier.get(Calendar.DAY_OF_MONTH));
        new DelegateHolder(app).updateDayMark(day.year, day.month, day.day, 4);
        ResultPageActivity page = open("Value_Enter_From_DAILY_DEVOTION", day);
        assertEquals(View.VISIBLE, page.dayIcons[ConfigProvider.weekOf(day).indexOf(day)].getVisibility());
    }

    @Test
    public void leavingTodaysDevotionPageBeforeItsCardsShowCancelsThem() throws InterruptedException {
        ResultPageActivity page = Robolectric.buildActivity(ResultPageActivity.class, new Intent().putExtra("YEAR", today.year)
                .putExtra("MONTH", today.month).putExtra("DAY", today.day).putExtra("Key_Enter_From", "Value_Enter_From_DAILY_DEVOTION")).setup().get();
        // the spinner goes after 500 ms and the cards are due 600 ms later: the user leaves in between
        for (int i = 0; i < 100 && page.progressView.getVisibility() != View.GONE; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Leaves after the spinner is gone but before the cards are due. Then 900 ms more covers
        // the 600 ms wait.
        page.onBackPressed();
        Thread.sleep(900);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(View.VISIBLE, page.cardContainer.getVisibility());
        assertNull(page.cardState.nativeAd);
    }

    @Test
    public void theDevotionCardGoesOnceItIsDoneAndWidgetsRotate() throws InterruptedException {
        // No devotion card appears when the page is entered from the devotion itself. None appears
        // from a free prayer either, once today's mark is 4.
        assertFalse(titles(open("Value_Enter_From_DAILY_DEVOTION")).contains(app.getString(R.string.daily_devotion)));
        new DelegateHolder(app).updateDayMark(today.year, today.month, today.day, 4);
        assertFalse(titles(open("Value_Enter_From_FREE_Prayer")).contains(app.getString(R.string.daily_devotion)));

        // Installed days ago, on a launcher that pins widgets: each page offers the next widget.
        Prefs.put(app, "FILE_NAME_RATE", "KEY_NAME_INSTALL_TME", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L, 0L);
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        ResultPageActivity first = open("Value_Enter_From_FREE_Prayer");
        assertEquals("BIBLE_TOOL", first.cardState.widgetKey);
        assertEquals(app.getString(R.string.widget_bible_tool_title), titles(first).get(0));
        // Each page opened takes the next widget key: BIBLE_TOOL first, then MN_PRAYER_A_F.
        ResultPageActivity second = open("Value_Enter_From_FREE_Prayer");
        assertEquals("MN_PRAYER_A_F", second.cardState.widgetKey);
        // Closed, the card stays away for a day.
        second.cardContainer.getChildAt(1).findViewById(R.id.card_close).performClick();
        assertEquals(View.GONE, second.cardContainer.getChildAt(1).getVisibility());
        assertNull(open("Value_Enter_From_FREE_Prayer").cardState.widgetKey);
    }

    @Test
    public void thePermissionCardAsksForWhatIsMissing() throws InterruptedException {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        ResultPageActivity page = open("Value_Enter_From_FREE_Prayer");
        assertEquals(app.getString(R.string.label_warning_turn_on_notification_in_setting),
                ((TextView) page.findViewById(R.id.txt_message)).getText().toString());
        // With notifications blocked the card requests POST_NOTIFICATIONS. The grant is fed back
        // by hand through onRequestPermissionsResult, and that hides the card.
        page.permissionCard.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, page.permissionCard.getVisibility());

        shadowOf(notifications).setNotificationsEnabled(true);
        // With notifications allowed the card still shows. Its click starts the overlay guide,
        // followed by the overlay permission settings.
        page = open("Value_Enter_From_FREE_Prayer");
        assertEquals(View.VISIBLE, page.permissionCard.getVisibility());
        page.permissionCard.performClick();
        started(page, ApplyOverlayGuideActivity.class);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(page).getNextStartedActivity().getAction());
    }
}
