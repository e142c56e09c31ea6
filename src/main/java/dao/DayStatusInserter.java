/*
 * Room insert adapter for day_status rows; it shares the column binding with DayStatusUpdater, so
 * both statements list their columns in one order.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.DayStatus;

public final class DayStatusInserter extends EntityInsertionAdapter<DayStatus> {

    public DayStatusInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // If a row breaks a table constraint, OR ABORT cancels this statement and the insert
        // throws.
        return "INSERT OR ABORT INTO `day_status` (`year`,`month`,`day`,`count2`,`count3`,`count4`,`count5`,`count6`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, DayStatus value) {
        // Binds placeholders 1 to 8, in the column order of the query above.
        DayStatusUpdater.bindRow(stmt, value);
    }
}
