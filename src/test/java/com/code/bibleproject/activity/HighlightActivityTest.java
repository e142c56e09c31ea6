/*
 * Robolectric check of the highlight list, run with the default application. It opens first on an
 * empty table, then inserts rows directly with SQL and opens again. The rows are listed with later
 * inserts first and filtered by the search text regardless of case. A tap starts MainActivity at
 * pager position 1 after saving the highlight's position as the read position.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.bibleproject.R;
import com.code.bibleproject.mark_db.MarkDatabase;

import java.util.ArrayList;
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
public class HighlightActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates a holder of view type 0 and binds it at the given position, so rows are read without
     * a laid-out RecyclerView.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).itemView.findViewById(R.id.row_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listsHighlightsOfExistingVersesFiltersAndOpensThem() {
        // Clearing the cached instance makes MarkDatabase.get open the database afresh for this
        // test.
        MarkDatabase.instance = null;
        HighlightActivity activity = Robolectric.buildActivity(HighlightActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.searchView.getVisibility());

        for (int[] verse : new int[][]{{1, 1, 1}, {43, 3, 18}, {19, 23, 1}}) {
            // Raw inserts bypass the open activity, so a new activity is built afterwards to load
            // them.
            MarkDatabase.get(app).getOpenHelper().getWritableDatabase()
                    .execSQL("INSERT INTO highlight (b, c, v) VALUES (?, ?, ?)", new Object[]{verse[0], verse[1], verse[2]});
        }
        activity = Robolectric.buildActivity(HighlightActivity.class).setup().get();
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        // Only two of the three rows are listed, the later insert first; the {43, 3, 18} row gets
        // no entry.
        assertEquals(Arrays.asList("Psalms 23:1", "Genesis 1:1"), titles(activity.recyclerView));
        // false leaves the query unsubmitted, so the list filters as the text changes; SHEPHERD
        // keeps Psalms 23:1 although its title lacks the word, so more than the title is searched.
        activity.searchView.setQuery("SHEPHERD", false);
        assertEquals(Arrays.asList("Psalms 23:1"), titles(activity.recyclerView));
        activity.searchView.setQuery("genesis", false);
        assertEquals(Arrays.asList("Genesis 1:1"), titles(activity.recyclerView));

        // Row 0 is the Genesis highlight left by the last filter, and its values 1, 1, 1 become
        // the saved read position.
        row(activity.recyclerView, 0).itemView.performClick();
        // The start is read from the application's shadow, not from the activity's.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("MAIN_ACTIVITY_VIEWPAGER_POSITION", -1));
        ReadPosition position = new ReadStateStore(app).getReadPosition();
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(position.book, position.chapter, position.verse));
    }
}
