/*
 * Robolectric checks of the classification story screens. The list screen starts with four topic
 * tabs and four chapters. A tab tap and a search narrow the chapters, and tapping a row starts the
 * content screen with the topic and group indexes, which are also recorded as the last read story.
 * The content screen is then driven with those same extras: next finishes it and starts the
 * following group, until the topic's last group, where next only shows a toast.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.classification_story.ModelClassificationStory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ClassificationStoryActivityTest {

    @Test
    public void searchFiltersTheStoriesAndATapOpensOne() {
        // setup() runs create, start and resume, so both adapters are already filled from the
        // model when it returns.
        ClassificationStoryActivity a = Robolectric.buildActivity(ClassificationStoryActivity.class).setup().get();
        assertEquals(4, a.chapterAdapter.getItemCount());
        assertEquals(4, a.topicAdapter.getItemCount());
        // The character tabs: all, Jesus, David, The Creator.
        shadowOf(Looper.getMainLooper()).idle();
        a.topicRecycler.getChildAt(1).performClick();
        // Tab index 1 cuts the chapters from four to two.
        assertEquals(2, a.chapterAdapter.getItemCount());

        // Passing true submits the query rather than only typing it.
        a.searchView.setQuery("shepherd", true);
        assertEquals(1, a.chapterAdapter.getItemCount());
        assertEquals(View.VISIBLE, a.chapterRecycler.getVisibility());
        // The filtered rows are laid out afresh, so the looper is idled again before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        a.chapterRecycler.getChildAt(0).performClick();
        Intent story = shadowOf(a).getNextStartedActivity();
        assertEquals(ClassificationStoryContentActivity.class.getName(), story.getComponent().getClassName());
        // The extras name topic 1 and group 0, and getLastReadStoryMsg returns the same pair, so
        // opening a story saves it as the last one read.
        assertEquals(1, story.getIntExtra("CUR_STORY_TOPIC", -1));
        assertEquals(0, story.getIntExtra("CUR_STORY_GROUP", -1));
        assertArrayEquals(new int[]{1, 0}, ModelClassificationStory.getLastReadStoryMsg());

        // A query with no match hides the list and shows titleView in its place.
        a.searchView.setQuery("nothing like it", true);
        assertEquals(View.GONE, a.chapterRecycler.getVisibility());
        assertEquals(View.VISIBLE, a.titleView.getVisibility());
    }

    @Test
    public void nextOpensTheFollowingStoryUntilTheTopicIsRead() {
        // The content screen reads its story from the CUR_STORY_TOPIC and CUR_STORY_GROUP extras;
        // here that is group 0 of topic 0.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClassificationStoryContentActivity.class)
                .putExtra("CUR_STORY_TOPIC", 0).putExtra("CUR_STORY_GROUP", 0)
                .putExtra("EVENT_FROM", "Value_Enter_From_Classification_Character");
        ClassificationStoryContentActivity a = Robolectric.buildActivity(ClassificationStoryContentActivity.class, intent).setup().get();
        assertEquals("The Sermon on the Mount", a.groupTitle.getText().toString());
        assertEquals("Blessed are the poor in spirit: for theirs is the kingdom of heaven.", a.firstVerseText.getText().toString());
        assertEquals(7, a.verseList.getAdapter().getCount());
        assertEquals(a.getString(R.string.next), a.nextLabel.getText().toString());

        // Next finishes this screen and starts the same screen for group 1, with EVENT_FROM
        // changed from the character value to the next story value.
        a.nextButton.performClick();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("CUR_STORY_GROUP", -1));
        assertEquals("Value_Enter_From_Classification_Next_Story", next.getStringExtra("EVENT_FROM"));

        // The started intent is passed on unchanged, so the second screen sees exactly the extras
        // the first one wrote.
        ClassificationStoryContentActivity last = Robolectric.buildActivity(ClassificationStoryContentActivity.class, next).setup().get();
        assertEquals("Jesus and Nicodemus", last.groupTitle.getText().toString());
        // Group 1 is the topic's last, so the label reads all_read before any tap.
        assertEquals(last.getString(R.string.all_read), last.nextLabel.getText().toString());
        last.nextButton.performClick();
        assertEquals(last.getString(R.string.read_over), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(last).getNextStartedActivity());
        assertFalse(last.isFinishing());
        // The pair reads two completed of four, the two groups of topic 0 opened above.
        assertArrayEquals(new int[]{2, 4}, ModelClassificationStory.getCompleteStoryAndTotalStoryCount());
    }
}
