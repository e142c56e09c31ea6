/*
 * Reads the note table of the mark database through the Room instance from MarkDatabase.get. It
 * turns each row's b, c and v columns into a NoteVerse, in descending id order.
 */
package H2;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.code.bibleproject.mark_db.MarkDatabase;

import java.util.ArrayList;

// The noted verses in mark.db.
public final class NoteHelper {
    public final RoomDatabase database;

    public NoteHelper(Context context) {
        database = MarkDatabase.get(context);
    }

    // Newest first.
    public final ArrayList<NoteVerse> loadNotes() {
        ArrayList<NoteVerse> items = new ArrayList<>();
        // The try-with-resources closes the cursor even when a read throws. An empty table gives
        // an empty list, not null.
        try (Cursor cursor = database.query("SELECT b, c, v FROM note ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                NoteVerse item = new NoteVerse();
                item.book = cursor.getInt(0);
                item.chapter = cursor.getInt(1);
                item.verse = cursor.getInt(2);
                items.add(item);
            }
        }
        return items;
    }
}
