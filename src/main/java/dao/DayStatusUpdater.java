/*
 * Room update adapter for day_status: it rewrites every column of the row found by the day's year,
 * month and day, and it does the binding for DayStatusInserter too.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.DayStatus;

public final class DayStatusUpdater extends EntityDeletionOrUpdateAdapter<DayStatus> {

    public DayStatusUpdater(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `day_status` SET `year` = ?,`month` = ?,`day` = ?,`count2` = ?,`count3` = ?,`count4` = ?,`count5` = ?,`count6` = ? WHERE `year` = ? AND `month` = ? AND `day` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, DayStatus value) {
        // Placeholders 1 to 8 are the SET values.
        bindRow(stmt, value);
        // Placeholders 9 to 11 select the row. They are the same year, month and day bound in 1 to
        // 3, which are final, so an update never moves a row to another day. If no row has that
        // day, nothing changes.
        stmt.bindLong(9, value.year);
        stmt.bindLong(10, value.month);
        stmt.bindLong(11, value.day);
    }

    /**
     * The order here must match the column lists in both queries. A change to one query's columns
     * needs the same change in the other and here.
     */
    static void bindRow(SupportSQLiteStatement stmt, DayStatus value) {
        stmt.bindLong(1, value.year);
        stmt.bindLong(2, value.month);
        stmt.bindLong(3, value.day);
        stmt.bindLong(4, value.count2);
        stmt.bindLong(5, value.count3);
        stmt.bindLong(6, value.count4);
        stmt.bindLong(7, value.count5);
        stmt.bindLong(8, value.count6);
    }
}
