/*
 * Checks how the progress screen sorts books by the chapters read in them. read() writes rows
 * straight into the read_complete table through the repository's database. The activity is rebuilt
 * at each step so that it reloads the table. The steps are an empty table, then a partly read
 * book, then a fully read one.
 */
package com.code.bibleproject.activity;

import static com.code.bibleproject.activity.HighlightActivityTest.row;
import static com.code.bibleproject.activity.HighlightActivityTest.titles;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.read_complete_db.ReadCompleteDatabase;

import java.util.Arrays;

import record.ReadRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Inserts one read_complete row per chapter, with an empty date, binding version, book and
     * chapter as SQL parameters. An empty chapter list inserts nothing.
     */
    static void read(Application app, int version, int book, int... chapters) {
        for (int chapter : chapters) {
            ((ReadCompleteDatabase) new ReadRepository(app).holder.database).getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO read_complete (version, book, chapter, date) VALUES (?, ?, ?, '')", new Object[]{version, book, chapter});
        }
    }

    @Test
    public void splitsTheBooksReadIntoPartAndWhole() {
        // Resets the static database instance, so the activity and read() open the database anew
        // for this test's application.
        ReadCompleteDatabase.instance = null;
        ProgressActivity activity = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.partialTitle.getVisibility());

        // Book 19 gets chapters 1 and 23, which shows below as "2/23". The single version 2 row
        // for book 1 appears in neither list.
        read(app, 1, 19, 1, 23);
        read(app, 2, 1, 1);
        activity = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        assertEquals(Arrays.asList("Psalms"), titles(activity.partialRecycler));
        assertEquals("2/23", ((TextView) row(activity.partialRecycler, 0).itemView.findViewById(R.id.row_text)).getText().toString());
        assertEquals(0, activity.completeRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.partialTitle.getVisibility());
        // With no finished book the complete title is INVISIBLE rather than GONE, so it keeps its
        // space.
        assertEquals(View.INVISIBLE, activity.completeTitle.getVisibility());

        // Chapters 1 to 3 of book 43 put it in the complete list as John, and that also shows the
        // divider.
        read(app, 1, 43, 1, 2, 3);
        activity = Robolectric.buildActivity(ProgressActivity.class).setup().get();
        assertEquals(Arrays.asList("John"), titles(activity.completeRecycler));
        assertEquals(View.VISIBLE, activity.completeTitle.getVisibility());
        assertEquals(View.VISIBLE, activity.dividerView.getVisibility());
    }
}
