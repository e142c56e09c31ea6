/*
 * The database is stored in the static SelectHistoryDatabase.instance, so every holder after the
 * first reuses it; the application context keeps it from holding an activity.
 */
package history;

import android.content.Context;

import androidx.room.Room;

import com.code.bibleproject.select_history_db.SelectHistoryDatabase;

import storage.HistoryDao;

// The selection history database (select_history.db), built on first use, and its DAO.
public final class HistoryDbHolder {
    public final HistoryDao dao;

    public HistoryDbHolder(Context context) {
        if (SelectHistoryDatabase.instance == null) {
            // allowMainThreadQueries lets DAO calls run on the main thread without Room throwing.
            SelectHistoryDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), SelectHistoryDatabase.class, "select_history.db").allowMainThreadQueries().build();
        }
        dao = new HistoryDao(SelectHistoryDatabase.instance);
    }
}
