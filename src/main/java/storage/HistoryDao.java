package storage;

import androidx.room.RoomDatabase;

// Statements on select_history; its query runs where it is used.
public final class HistoryDao {
    public final RoomDatabase database;

    public HistoryDao(RoomDatabase database) {
        this.database = database;
    }

    public final void delete(int id) {
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM select_history WHERE id=?", new Object[]{id});
    }
}
