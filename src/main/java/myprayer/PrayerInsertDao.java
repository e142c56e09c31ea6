/*
 * Room insertion adapter for my_prayer rows; it supplies the insert SQL and reuses
 * PrayerUpdateDao.bindRow for the seven columns.
 */
package myprayer;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PrayerInsertDao extends EntityInsertionAdapter<PrayerEntity> {

    public PrayerInsertDao(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL so the database picks the key; OR ABORT fails the
        // insert on a constraint clash.
        return "INSERT OR ABORT INTO `my_prayer` (`id`,`text`,`year`,`month`,`day`,`time`,`moodId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PrayerEntity value) {
        PrayerUpdateDao.bindRow(stmt, value);
    }
}
