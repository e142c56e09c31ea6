/*
 * Checks the screen shown after a chapter is read, and its read-next button. readNext() saves
 * book:chapter as the read position and opens the screen with the same values as extras. It then
 * checks the book's percentage, waits for the result layout, presses the button and returns the
 * position saved afterwards. Rows seeded through ProgressActivityTest.read() set the percentages.
 * Three moves are checked: within a book, on to the next book, and from book 66 back to the start.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.code.bibleproject.read_complete_db.ReadCompleteDatabase;

import java.util.Arrays;
import java.util.List;

import readstate.ReadPosition;
import readstate.ReadStateStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadResultActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    // Opens the result of reading book:chapter, as the reading flow does, and presses "read next".
    List<Integer> readNext(int book, int chapter, String percent) throws Exception {
        // Saved before the screen opens, so the position the button moves on starts at
        // book:chapter.
        ReadStateStore store = new ReadStateStore(app);
        ReadPosition position = store.getReadPosition();
        position.book = book;
        position.chapter = chapter;
        store.saveReadPosition(position);
        ReadResultActivity activity = Robolectric.buildActivity(ReadResultActivity.class, new Intent(app, ReadResultActivity.class)
                .putExtra("CURRENTBOOK", book).putExtra("CURRENTCHAPTER", chapter)).setup().get();
        assertEquals(percent, activity.progressText.getText().toString());
        // The layout appears from a delayed step. The loop polls at most 100 times, sleeping 20 ms
        // and then draining the main looper, for about 2 s in all.
        for (int i = 0; i < 100 && activity.resultLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());
        activity.readButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        position = store.getReadPosition();
        return Arrays.asList(position.book, position.chapter);
    }

    @Test
    public void showsTheBookReadAndOpensTheNextChapter() throws Exception {
        // Resets the static database instance so the seeded rows go into a fresh database.
        ReadCompleteDatabase.instance = null;
        ProgressActivityTest.read(app, 1, 19, 1, 2);
        ProgressActivityTest.read(app, 1, 43, 1, 2, 3);
        // Book 43 has chapters 1 to 3 read, which gives 100%, and the position after 43:2 is 43:3.
        assertEquals(Arrays.asList(43, 3), readNext(43, 2, "100%"));
        // Book 19 has 2 chapters read, and 2 * 100 / 23 gives 8 in integer division, hence "8%".
        // Chapter 23 is its last, so the position moves to 20:1.
        assertEquals("next book", Arrays.asList(20, 1), readNext(19, 23, "8%"));
        // Nothing of book 66 is read, so it shows 0%, and the position after 66:1 wraps to 1:1.
        assertEquals("back to Genesis", Arrays.asList(1, 1), readNext(66, 1, "0%"));
    }
}
