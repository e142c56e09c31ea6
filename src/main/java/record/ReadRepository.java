/*
 * Opens read_complete.db as a shared Room instance in ReadCompleteDatabase.instance and wraps it
 * in a DialogHolder. Later constructions reuse that instance.
 */
package record;

import android.content.Context;

import androidx.room.Room;

import com.code.bibleproject.read_complete_db.ReadCompleteDatabase;

import data.DialogHolder;

// The read-complete database (read_complete.db), built on first use; holder.database is it.
public final class ReadRepository {
    public final DialogHolder holder;

    public ReadRepository(Context context) {
        if (ReadCompleteDatabase.instance == null) {
            // allowMainThreadQueries lets its queries run on the UI thread.
            ReadCompleteDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), ReadCompleteDatabase.class, "read_complete.db").allowMainThreadQueries().build();
        }
        holder = new DialogHolder(ReadCompleteDatabase.instance);
    }
}
