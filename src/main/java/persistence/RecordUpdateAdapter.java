/*
 * Room update adapter for FreePrayerRecord. A row is found by its year, month and day and
 * rewritten with the record's values, and bindRow also serves the insert adapter.
 */
package persistence;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import record.FreePrayerRecord;

public final class RecordUpdateAdapter extends EntityDeletionOrUpdateAdapter<FreePrayerRecord> {

    public RecordUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `free_prayer` SET `year` = ?,`month` = ?,`day` = ?,`usedCount` = ? WHERE `year` = ? AND `month` = ? AND `day` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FreePrayerRecord value) {
        // Placeholders 1 to 4 set the columns and 5 to 7 repeat the date for the WHERE clause, so
        // the date columns get back their own values and only usedCount changes.
        bindRow(stmt, value);
        stmt.bindLong(5, value.year);
        stmt.bindLong(6, value.month);
        stmt.bindLong(7, value.day);
    }

    /**
     * This order must match the column list of both queries: year, month, day, usedCount.
     */
    static void bindRow(SupportSQLiteStatement stmt, FreePrayerRecord value) {
        stmt.bindLong(1, value.year);
        stmt.bindLong(2, value.month);
        stmt.bindLong(3, value.day);
        stmt.bindLong(4, value.usedCount);
    }
}
