/*
 * Tests the story screens through their static starters, with a plain caller activity whose
 * started intents are read back after the main looper drains. A started intent is then fed to a
 * new StoryActivity or StoryCategoryActivity to follow the chain. ModelStory holds progress across
 * the screens: the last chapter read, finished chapters and completed counts. Each test relies on
 * the progress the earlier steps in it have stored.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;
import com.code.bibleproject.story.ModelStory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StoryActivityTest {
    /**
     * A bare activity serves as the launcher, so anything the starters open is recorded on its
     * shadow.
     */
    final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Drains the main looper first so that any start posted to it has happened before the intent
     * is read.
     */
    Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(caller).getNextStartedActivity();
    }

    static StoryActivity open(Intent intent) {
        return Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
    }

    @Test
    public void aTopicResumesWhereItWasLeftAndNextRecordsTheChapter() {
        // Topic 0 with no saved progress opens at Part 1, whose chapter has one verse.
        StoryActivity.startStory(0, caller);
        StoryActivity a = open(started());
        assertEquals("Part 1", a.partView.getText().toString());
        assertEquals("God So Loved the World", a.chapterNameView.getText().toString());
        assertEquals(1, a.verseList.getAdapter().getCount());
        // While a later chapter exists, the button reads cont_panel.
        assertEquals(a.getString(R.string.cont_panel), a.nextLabel.getText().toString());

        // Next marks chapter 0 finished, closes this screen and starts chapter 1.
        a.nextButton.performClick();
        assertTrue(ModelStory.checkStoryChapterFinished(0, 0, 0));
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("CUR_STORY_CHAPTER", -1));
        assertEquals("Peace, Be Still", open(next).chapterNameView.getText().toString());

        // The topic opens again at the chapter reached.
        StoryActivity.startStory(0, caller);
        // Reopening topic 0 resumes at the chapter reached, Part 2.
        assertEquals("Part 2", open(started()).partView.getText().toString());
    }

    @Test
    public void nextCrossesGroupsAndEndsWithAToast() {
        // Topic 1, group 0, chapter 0: next moves past the group's last chapter into group 1,
        // chapter 0.
        StoryActivity.startStoryAt(caller, 1, 0, 0);
        StoryActivity a = open(started());
        a.nextButton.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("CUR_STORY_GROUP", -1));
        assertEquals(0, next.getIntExtra("CUR_STORY_CHAPTER", -1));

        StoryActivity last = open(next);
        assertEquals("The Shepherd's Psalm", last.chapterNameView.getText().toString());
        // On the topic's last chapter the button reads exit_panel, and next only shows
        // s_end_toast, starting nothing and leaving the screen open.
        assertEquals(last.getString(R.string.exit_panel), last.nextLabel.getText().toString());
        last.nextButton.performClick();
        assertEquals(last.getString(R.string.s_end_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(last).getNextStartedActivity());
        assertFalse(last.isFinishing());
        // Both chapters read in this test count toward topic 1's completed total of 2.
        assertEquals(2, ModelStory.getCompleteStoryAndTotalStoryCount(1)[0]);
    }

    @Test
    public void theCategoryListsOneGroupFlatAndSeveralExpandable() {
        Intent intent = new Intent(caller, StoryCategoryActivity.class).putExtra("CUR_STORY_TOPIC", 0);
        // Topic 0 has a single group, so its three chapters show as a flat list and the expandable
        // list is hidden.
        StoryCategoryActivity flat = Robolectric.buildActivity(StoryCategoryActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, flat.chapterList.getVisibility());
        assertEquals(View.GONE, flat.expandableList.getVisibility());
        assertEquals(3, flat.chapterList.getAdapter().getCount());
        View row = flat.chapterList.getAdapter().getView(2, null, flat.chapterList);
        // Tapping a chapter's check area opens it and saves chapter 2 as the topic's last read.
        row.findViewById(R.id.story_list_item_child_check_container).performClick();
        Intent chapter = shadowOf(flat).getNextStartedActivity();
        assertEquals(2, chapter.getIntExtra("CUR_STORY_CHAPTER", -1));
        assertEquals(2, ModelStory.getLastReadStoryMsg(0)[1]);

        // Saving group 1 of topic 1 as last read makes that group start expanded, while group 0
        // stays collapsed.
        ModelStory.saveLastReadStory(1, 1, 0);
        intent.putExtra("CUR_STORY_TOPIC", 1);
        StoryCategoryActivity groups = Robolectric.buildActivity(StoryCategoryActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, groups.expandableList.getVisibility());
        assertEquals(View.GONE, groups.chapterList.getVisibility());
        assertEquals(2, groups.expandableList.getExpandableListAdapter().getGroupCount());
        assertTrue(groups.expandableList.isGroupExpanded(1));
        assertFalse(groups.expandableList.isGroupExpanded(0));
    }
}
