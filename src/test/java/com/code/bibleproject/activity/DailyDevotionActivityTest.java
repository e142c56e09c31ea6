/*
 * Robolectric checks of the daily devotion screen, opened through
 * DailyDevotionActivity.startForDate from a plain caller activity. Completing today's devotion
 * raises count4 in today's day record and the devotion count, then starts the result page and
 * finishes the screen. A second open then shows the devotion completed and still marked favourite.
 * The share button starts the share card, which takes its date, verse and reference from the
 * devotion, sends a JPEG stream and saves the image with a toast.
 */
package com.code.bibleproject.activity;

import static com.code.bibleproject.activity.DailyScreens.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.dailydevotion.DevotionHelper;
import com.code.bibleproject.dailydevotion.bean.ConfDevotionItem;
import com.facebook.appevents.ClientUtil;
import com.google.android.material.datepicker.DayRecordDao;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.versioning.DelegateHolder;
import config.ConfigProvider;
import date.DateKey;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DailyDevotionActivityTest {
    /**
     * JUnit builds a new instance for each test, so each check uses the day on which it started.
     */
    final DateKey today = ConfigProvider.today();

    @Before
    public void fresh() {
        DailyScreens.fresh();
    }

    /**
     * The screen opens with the very intent startForDate produced, so its extras match a real
     * launch.
     */
    DailyDevotionActivity open() {
        Activity caller = DailyScreens.caller();
        DailyDevotionActivity.startForDate(caller, today, "Value_Enter_From_Today");
        return DailyScreens.open(DailyDevotionActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void completingMarksTheDayAndOpensTheResultPage() {
        DailyDevotionActivity activity = open();
        ConfDevotionItem item = DevotionHelper.getConfDevotionItem(today);
        assertEquals(DevotionHelper.getDailyDevotionItem_Title(item), activity.titleView.getText().toString());
        assertEquals(DevotionHelper.getDailyDevotionItem_Devotion(item), activity.devotionView.getText().toString());
        // The favourite tap is checked only after reopening, which shows that the choice is stored
        // and not just held by the open screen.
        activity.findViewById(R.id.imageView_FAVORITE_button).performClick();

        activity.completeButton.performClick();
        // The day record is read back through DelegateHolder's payload, cast to DayRecordDao, for
        // today's year, month and day.
        assertEquals(1, ((DayRecordDao) new DelegateHolder(activity).payload).getDayStatus(today.year, today.month, today.day).count4);
        assertEquals(1, ClientUtil.devotionCount(activity));
        Intent result = started(activity, ResultPageActivity.class);
        assertEquals(today.month, result.getIntExtra("MONTH", -1));
        assertEquals("Value_Enter_From_DAILY_DEVOTION", result.getStringExtra("Key_Enter_From"));
        assertTrue(activity.isFinishing());
        // Reopened, it is done and kept as a favourite.
        DailyDevotionActivity again = open();
        assertFalse(again.completeButton.isEnabled());
        assertEquals(again.getString(R.string.label_completed), again.completeLabel.getText().toString());
        assertTrue(again.favorite);
    }

    @Test
    public void itsVerseCardIsSharedOrSavedAsAPicture() {
        DailyDevotionActivity devotion = open();
        devotion.findViewById(R.id.imageView_SHARE_button).performClick();
        ShareCardActivity card = DailyScreens.open(ShareCardActivity.class, started(devotion, ShareCardActivity.class));
        // Month and day are padded to two digits, and both sides format with the default locale.
        assertEquals(String.format(Locale.getDefault(), "%02d/%02d/%d", today.month, today.day, today.year), card.dateText.getText().toString());
        assertEquals(devotion.verseText, card.contentText.getText().toString());
        assertEquals(devotion.bookChapterVerse, card.referenceText.getText().toString());
        card.shareButton.performClick();
        // The started intent wraps the actual send intent in EXTRA_INTENT, and the type and stream
        // are read from that inner intent.
        Intent send = shadowOf(card).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        card.saveButton.performClick();
        assertEquals(card.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
    }
}
