/*
 * Reads every row of mark.db's highlight table on the calling thread and turns each into a
 * HighlightItem.
 */
package highlight;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.code.bibleproject.mark_db.MarkDatabase;

import java.util.ArrayList;

// The highlighted verses in mark.db.
public final class HighlightStore {
    public final RoomDatabase database;

    public HighlightStore(Context context) {
        database = MarkDatabase.get(context);
    }

    // Newest first.
    public final ArrayList<HighlightItem> loadAll() {
        ArrayList<HighlightItem> items = new ArrayList<>();
        // The query binds no arguments. Columns b, c and v are read by position 0 to 2.
        // try-with-resources closes the cursor even if reading throws.
        try (Cursor cursor = database.query("SELECT b, c, v FROM highlight ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                HighlightItem item = new HighlightItem();
                item.book = cursor.getInt(0);
                item.chapter = cursor.getInt(1);
                item.verse = cursor.getInt(2);
                items.add(item);
            }
        }
        // An empty table gives an empty list, never null.
        return items;
    }
}
