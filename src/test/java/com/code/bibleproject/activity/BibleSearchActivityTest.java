/*
 * Robolectric tests type queries into the Bible search screen, wait for the outcome and read back
 * the reference label of each result row. Between them, the tests cover result order, the
 * testament tabs, the book filter dialog, search history, and how picking a result saves the read
 * position and opens the main screen. Before each test, setUp clears SearchesDatabase.instance and
 * MainActivity.isAlive, then starts the screen with the widget entry extra. Every search goes
 * through await, which resets viewState to 0, runs the action and polls until viewState changes.
 */
package com.code.bibleproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.code.bibleproject.R;
import com.code.bibleproject.bible.adapter.SearchHistoryAdapter;
import com.code.bibleproject.searches.DB.SearchesDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import readstate.ReadPosition;
import readstate.ReadStateStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BibleSearchActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    BibleSearchActivity activity;

    @Before
    public void setUp() {
        // Clears the static instance left by an earlier test, along with the isAlive flag, before
        // the activity starts.
        SearchesDatabase.instance = null;
        MainActivity.isAlive = false;
        activity = start();
    }

    BibleSearchActivity start() {
        return Robolectric.buildActivity(BibleSearchActivity.class, new Intent(app, BibleSearchActivity.class)
                .putExtra("Key_Enter_From", "Value_Enter_From_Widget")).setup().get();
    }

    List<String> search(String query) throws Exception {
        return await(() -> activity.searchView.setQuery(query, true));
    }

    // Does what starts a search, waits for the search task to show its outcome and returns the
    // references shown.
    List<String> await(Runnable action) throws Exception {
        // Resetting to 0 lets the loop tell a new outcome from the last one. Without it, the loop
        // would end at once on the previous state.
        activity.viewState = 0;
        action.run();
        // Polls up to 400 times at 20 ms, about 8 seconds, running main-looper work after each
        // sleep.
        for (int i = 0; i < 400 && activity.viewState == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> shown = new ArrayList<>();
        // On 1003 the rows are read. Any other state must be 1002 and gives an empty list, so a
        // search that never finishes, leaving 0, fails here.
        if (activity.viewState == 1003) {
            ListAdapter adapter = activity.resultListView.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // A null convertView makes the adapter build a fresh row for each index.
                View row = adapter.getView(i, null, activity.resultListView);
                shown.add(((TextView) row.findViewById(R.id.tv_search_result_reference)).getText().toString());
            }
        } else {
            assertEquals(1002, activity.viewState);
        }
        return shown;
    }

    @Test
    public void referenceOpensTheVerseAndQueriesGoToHistory() throws Exception {
        assertEquals(Arrays.asList("John 3:16", "John 3:17"), search("John 3:16"));
        assertEquals(View.VISIBLE, activity.resultListView.getVisibility());
        search("earth");
        search("John 3:16");
        search("Jude");
        assertEquals(Arrays.asList("Jude 1:1"), search("light  darkness Jude"));
        search("zzz qqq");

        // After a restart, the history shows the three most recent queries, newest first, with the
        // double space kept as typed.
        activity = start();
        assertEquals(Arrays.asList("zzz qqq", "light  darkness Jude", "Jude"),
                ((SearchHistoryAdapter) activity.historyRecycler.getAdapter()).items);
        // Clicking history row 2, "Jude", runs that search again and gives Jude 1:1.
        assertEquals(Arrays.asList("Jude 1:1"), await(HighlightActivityTest.row(activity.historyRecycler, 2).itemView::performClick));
        search("John 3:16");
        // Row 1 is John 3:17. Clicking it saves book 43 (John), chapter 3, verse 17, starts
        // MainActivity and finishes the search screen.
        activity.resultListView.getAdapter().getView(1, null, activity.resultListView).performClick();
        ReadPosition position = new ReadStateStore(app).getReadPosition();
        assertEquals(Arrays.asList(43, 3, 17), Arrays.asList(position.book, position.chapter, position.verse));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = start();
        activity.clearHistoryButton.performClick();
        assertEquals(0, activity.historyRecycler.getAdapter().getItemCount());
    }

    @Test
    public void wordsTestamentsAndBooksNarrowTheResults() throws Exception {
        List<String> found = search("light darkness");
        assertEquals(4, found.size());
        // The first two results are compared as a set, so Genesis 1:4 and 1:5 may come in either
        // order.
        assertEquals(new HashSet<>(Arrays.asList("Genesis 1:4", "Genesis 1:5")), new HashSet<>(found.subList(0, 2)));
        assertEquals(Arrays.asList("Genesis 1:1", "Genesis 1:2", "Amos 1:1", "Matthew 5:5"), search("earth"));
        // The New Testament tab narrows "earth" to Matthew 5:5 and the Old Testament tab to three
        // verses. Clicking the Old Testament tab a second time brings back all four.
        assertEquals(Arrays.asList("Matthew 5:5"), await(activity.newTestamentTab::performClick));
        assertEquals(Arrays.asList("Genesis 1:1", "Genesis 1:2", "Amos 1:1"), await(activity.oldTestamentTab::performClick));
        assertEquals(4, await(activity.oldTestamentTab::performClick).size());

        activity.filterButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView books = dialog.findViewById(R.id.search_filter_list);
        assertEquals(66, books.getCount());
        // Zero-based positions 29 and 39 in the 66-book list are Amos and Matthew, the 30th and
        // 40th books, which matches the two results checked next.
        books.performItemClick(null, 29, 0);
        books.performItemClick(null, 39, 0);
        assertEquals(Arrays.asList("Amos 1:1", "Matthew 5:5"), await(dialog.findViewById(R.id.search_filter_apply)::performClick));
        assertEquals("2 books", activity.filterLabel.getText().toString());
        // Switching tab clears the book filter, and the label goes back to "All books".
        assertEquals(Arrays.asList("Matthew 5:5"), await(activity.newTestamentTab::performClick));
        assertEquals("All books", activity.filterLabel.getText().toString());
    }
}
