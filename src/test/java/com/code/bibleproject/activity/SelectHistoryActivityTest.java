/*
 * Checks the selection-history screen against rows written straight into the select_history table
 * through a fresh HistoryDbHolder database. Only rows of one version are listed, in reverse order
 * of insertion. A tap outside edit mode opens the reader at that verse. In edit mode a tap deletes
 * the row, and the clear button empties the list while rows of other versions stay in the table.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.select_history_db.SelectHistoryDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import history.HistoryDbHolder;
import readstate.ReadPosition;
import readstate.ReadStateStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectHistoryActivityTest {
    /**
     * Robolectric's application is used both as the context for the history database and for
     * reading the read position after a tap.
     */
    final Application app = RuntimeEnvironment.getApplication();
    SelectHistoryActivity activity;

    /**
     * Binds the row at the given adapter position with no view to reuse, so each call reflects the
     * adapter's data at that moment.
     */
    View row(int position) {
        return activity.adapter.getView(position, null, activity.listView);
    }

    /**
     * Collects the row_title text of every adapter row in adapter order, which is the order the
     * user sees.
     */
    List<String> shown() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            titles.add(((TextView) row(i).findViewById(R.id.row_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Counts every row in select_history whatever its version, so it also sees rows the screen
     * does not list; it reads through SelectHistoryDatabase.instance, which the test cleared at
     * the start, and is called only once the activity is running.
     */
    int stored() {
        try (Cursor cursor = SelectHistoryDatabase.instance.query("SELECT COUNT(*) FROM select_history", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void listsTheVersionsSelectionsNewestFirstOpensAndDeletesThem() {
        // Clears the shared static handle so that nothing from an earlier test in the same run
        // carries over into this one.
        SelectHistoryDatabase.instance = null;
        // Columns are version, book_name, b, c, v, t; the second row belongs to version 2 and must
        // never be listed, and each title is book_name plus c:v, so {1, "John", 43, 3, 16, ...}
        // shows as "John 3:16".
        Object[][] rows = {{1, "Genesis", 1, 1, 1, "In the beginning"}, {2, "Salmos", 19, 23, 1, "Jehová es mi pastor"},
                {1, "Psalms", 19, 23, 2, "He maketh me"}, {1, "John", 43, 3, 16, "For God so loved"}};
        for (Object[] values : rows) {
            // The rows go in with raw SQL through the Room open helper, bypassing the dao, so the
            // screen's query alone decides order and filtering.
            new HistoryDbHolder(app).dao.database.getOpenHelper().getWritableDatabase()
                    .execSQL("INSERT INTO select_history (version, book_name, b, c, v, t) VALUES (?, ?, ?, ?, ?, ?)", values);
        }
        activity = Robolectric.buildActivity(SelectHistoryActivity.class).setup().get();
        // Four rows inserted, three shown: the version-2 row is filtered out and the rest appear
        // last-inserted first.
        assertEquals(Arrays.asList("John 3:16", "Psalms 23:2", "Genesis 1:1"), shown());

        // Row 1 is "Psalms 23:2"; the read position saved by the tap comes from the b, c and v
        // columns, so book 19 rather than the book name.
        row(1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ReadPosition position = new ReadStateStore(app).getReadPosition();
        assertEquals(Arrays.asList(19, 23, 2), Arrays.asList(position.book, position.chapter, position.verse));

        // Entering edit mode reveals the clear button, and after this row taps delete rather than
        // open.
        activity.editButton.performClick();
        assertEquals(View.VISIBLE, activity.clearButton.getVisibility());
        // Tapping "John 3:16" in edit mode removes it from the list and from the table, so the
        // stored count falls from 4 to 3.
        row(0).performClick();
        assertEquals(Arrays.asList("Psalms 23:2", "Genesis 1:1"), shown());
        assertEquals(3, stored());
        // Clear removes only the two listed rows; the version-2 row stays, which is why one row is
        // left.
        activity.clearButton.performClick();
        assertEquals(0, activity.adapter.getCount());
        assertEquals(View.GONE, activity.clearButton.getVisibility());
        assertEquals("the other version's row stays", 1, stored());
        // With the list empty, toggling edit mode again leaves the clear button hidden.
        activity.editButton.performClick();
        assertEquals(View.GONE, activity.clearButton.getVisibility());
    }
}
