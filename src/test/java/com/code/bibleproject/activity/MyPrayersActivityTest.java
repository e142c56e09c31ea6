/*
 * Follows one prayer through writing, listing, searching and editing. MyPrayersActivity saves to
 * the store that saved() reads back, and MyPrayersCollectionActivity lists and filters it. A tap
 * on a row reopens the writer with the prayer's id, so the prayer is edited in place. Each screen
 * is opened with DailyScreens.open, and its starts are read with DailyScreens.started.
 */
package com.code.bibleproject.activity;

import static com.code.bibleproject.activity.DailyScreens.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.code.bibleproject.app.MainApplication;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import myprayer.PrayerEntity;
import repository.AdSlotState;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MyPrayersActivityTest {

    @Before
    public void fresh() {
        DailyScreens.fresh();
    }

    /**
     * Loads from storage on each call, so each assertion sees what the last save wrote.
     */
    static ArrayList<PrayerEntity> saved() {
        return new AdSlotState(RuntimeEnvironment.getApplication()).loadPrayers();
    }

    static MyPrayersCollectionActivity list() {
        return DailyScreens.open(MyPrayersCollectionActivity.class, new Intent());
    }

    @Test
    public void aWrittenPrayerIsSavedWithItsMoodListedAndEdited() {
        assertEquals(View.VISIBLE, list().emptyView.getVisibility());
        // The mood reminder comes with the mood picked.
        MyPrayersActivity writer = DailyScreens.open(MyPrayersActivity.class, new Intent()
                .putExtra("Key_Enter_From", "Value_Enter_From_Notification").putExtra("MY_PRAYER_CUR_MOOD_ID", 3));
        // A mood id in the intent shows the mood panel; picking the first option hides it with
        // INVISIBLE, and the prayer is still saved with mood 3 from the intent.
        assertEquals(View.VISIBLE, writer.moodPanel.getVisibility());
        writer.moodOptionFirst.performClick();
        assertEquals(View.INVISIBLE, writer.moodPanel.getVisibility());
        writer.prayerInput.setText("Keep my family safe");
        writer.saveButton.performClick();
        assertEquals("Keep my family safe", saved().get(0).text);
        assertEquals(3, saved().get(0).moodId);
        // Saving hands over to FreePrayerActivity with the my-prayer source and finishes the
        // writer.
        assertEquals("Value_Enter_From_My_Prayer", started(writer, FreePrayerActivity.class).getStringExtra("Key_Enter_From"));
        assertTrue(writer.isFinishing());

        MyPrayersCollectionActivity list = list();
        assertEquals(View.GONE, list.emptyView.getVisibility());
        // The upper-case query still finds the lower-case "family".
        list.searchView.setQuery("FAMILY", false);
        assertEquals(1, list.adapter.getItemCount());
        // The RecyclerView has no child views until it is measured and laid out, so a size is set
        // before the first row is clicked.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 400, 800);
        list.recyclerView.getChildAt(0).performClick();
        Intent edit = started(list, MyPrayersActivity.class);
        assertEquals(saved().get(0).id, edit.getIntExtra("MY_PRAYER_ENTITY_ID", -1));

        MyPrayersActivity editor = DailyScreens.open(MyPrayersActivity.class, edit);
        assertEquals("Keep my family safe", editor.prayerInput.getText().toString());
        assertEquals(View.INVISIBLE, editor.moodPanel.getVisibility());
        // After the second mood option, tile 5 sets the mood to 5.
        editor.moodOptionSecond.performClick();
        editor.tiles[5].performClick();
        editor.prayerInput.setText("Keep my friends safe");
        editor.saveButton.performClick();
        // Editing replaces the saved prayer rather than adding a second one.
        assertEquals(1, saved().size());
        assertEquals("Keep my friends safe", saved().get(0).text);
        assertEquals(5, saved().get(0).moodId);
    }
}
