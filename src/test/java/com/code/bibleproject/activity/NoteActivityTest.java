/*
 * Tests the notes list against rows written straight into the mark database. A note is listed only
 * when its book, chapter and verse resolve to a verse; titles are read through
 * HighlightActivityTest.titles; and the search view filters the list. Each test clears
 * MarkDatabase.instance, so that the database is opened on this test's application.
 */
package com.code.bibleproject.activity;

import static com.code.bibleproject.activity.HighlightActivityTest.titles;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.code.bibleproject.mark_db.MarkDatabase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsNotesOfExistingVersesAndFiltersThem() {
        MarkDatabase.instance = null;
        NoteActivity activity = Robolectric.buildActivity(NoteActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());

        // The row for book 2, chapter 1, verse 2 is not listed, which leaves two titles, with John
        // before Matthew.
        for (int[] verse : new int[][]{{40, 5, 3}, {2, 1, 2}, {43, 3, 16}}) {
            MarkDatabase.get(app).getOpenHelper().getWritableDatabase()
                    .execSQL("INSERT INTO note (b, c, v) VALUES (?, ?, ?)", new Object[]{verse[0], verse[1], verse[2]});
        }
        // A new activity is built because the first one loaded its list while the table was empty.
        activity = Robolectric.buildActivity(NoteActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.searchView.getVisibility());
        assertEquals(Arrays.asList("John 3:16", "Matthew 5:3"), titles(activity.recyclerView));
        // The query "kingdom" keeps only Matthew 5:3, and clearing the query brings back both
        // rows.
        activity.searchView.setQuery("kingdom", false);
        assertEquals(Arrays.asList("Matthew 5:3"), titles(activity.recyclerView));
        activity.searchView.setQuery("", false);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void notesOfMissingVersesOnlyShowTheEmptyMessage() {
        MarkDatabase.instance = null;
        MarkDatabase.get(app).getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO note (b, c, v) VALUES (?, ?, ?)", new Object[]{2, 1, 2});
        NoteActivity activity = Robolectric.buildActivity(NoteActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        // With no note to show, even the search view is hidden.
        assertEquals(View.GONE, activity.searchView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }
}
