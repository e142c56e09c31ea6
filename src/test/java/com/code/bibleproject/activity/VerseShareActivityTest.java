/*
 * Opens VerseShareActivity with a widget intent for book 19, chapter 23, verse 1 and checks the
 * shown verse and reference. It then delivers a second intent for a verse that does not exist and
 * checks the fallback to Genesis 1:1. Finally it taps share. While the activity is showing a
 * verse, AdRequestFactory.shareText is set; the share step clears it and finishes the activity
 * after starting ResultPageActivity.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.code.bibleproject.app.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ads.AdRequestFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class VerseShareActivityTest {

    /**
     * Builds the widget's launch intent: book, chapter and verse as int extras, plus the entry
     * source.
     */
    static Intent verse(int book, int chapter, int verse) {
        return new Intent().putExtra("RECOMMEND_BOOK", book).putExtra("RECOMMEND_CHAPTER", chapter)
                .putExtra("RECOMMEND_VERSE", verse).putExtra("Key_Enter_From", "Value_Enter_From_Widget");
    }

    @Test
    public void theRecommendedVerseIsShownAndSharedThroughTheResultPage() throws Exception {
        // setup() runs create, start and resume, so the text views are filled before they are
        // read.
        ActivityController<VerseShareActivity> controller = Robolectric.buildActivity(VerseShareActivity.class, verse(19, 23, 1)).setup();
        VerseShareActivity activity = controller.get();
        assertEquals("The LORD is my shepherd; I shall not want.", activity.verseTextView.getText().toString());
        assertEquals("Psalms 23:1", activity.referenceTextView.getText().toString());
        assertNotNull(AdRequestFactory.shareText);
        // A widget tap while it is in front comes as a new intent; a verse the Bible lacks falls back to 1:1:1.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        // newIntent goes to the same instance. Chapter 99 of book 19 does not exist (that book has
        // 23 chapters), so the fallback is used.
        controller.newIntent(verse(19, 99, 9));
        assertEquals("Genesis 1:1", activity.referenceTextView.getText().toString());
        assertEquals("In the beginning God created the heaven and the earth.", activity.verseTextView.getText().toString());

        // The share tap starts ResultPageActivity with the verse-share entry source, clears the
        // static text and finishes this screen.
        activity.shareButton.performClick();
        assertEquals("Value_Enter_From_Verse_Share",
                DailyScreens.started(activity, ResultPageActivity.class).getStringExtra("Key_Enter_From"));
        assertNull(AdRequestFactory.shareText);
        assertTrue(activity.isFinishing());
    }
}
