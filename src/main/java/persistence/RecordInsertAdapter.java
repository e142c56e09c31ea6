/*
 * Room insert adapter for FreePrayerRecord rows of free_prayer; it fills its four placeholders
 * through RecordUpdateAdapter.bindRow, so insert and update bind columns in one order.
 */
package persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import record.FreePrayerRecord;

public final class RecordInsertAdapter extends EntityInsertionAdapter<FreePrayerRecord> {

    public RecordInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `free_prayer` (`year`,`month`,`day`,`usedCount`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FreePrayerRecord value) {
        // Placeholders 1 to 4 get year, month, day and usedCount.
        RecordUpdateAdapter.bindRow(stmt, value);
    }
}
