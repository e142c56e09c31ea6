/*
 * Room update adapter that rewrites every column of the my_prayer row whose id matches the entity,
 * and holds the binder shared with inserts.
 */
package myprayer;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PrayerUpdateDao extends EntityDeletionOrUpdateAdapter<PrayerEntity> {

    public PrayerUpdateDao(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Placeholders 1 to 7 set the columns and placeholder 8 is the WHERE id, so the id is
        // written back unchanged.
        return "UPDATE OR ABORT `my_prayer` SET `id` = ?,`text` = ?,`year` = ?,`month` = ?,`day` = ?,`time` = ?,`moodId` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PrayerEntity value) {
        bindRow(stmt, value);
        // The match key is bound after the shared columns, in the last slot.
        stmt.bindLong(8, value.id);
    }

    /**
     * Binds in the column order of both statements, so a change to either column list must be made
     * here too.
     */
    static void bindRow(SupportSQLiteStatement stmt, PrayerEntity value) {
        stmt.bindLong(1, value.id);
        // A null text goes in as SQL NULL, because bindString rejects null.
        if (value.text == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.text);
        }
        stmt.bindLong(3, value.year);
        stmt.bindLong(4, value.month);
        stmt.bindLong(5, value.day);
        stmt.bindLong(6, value.time);
        stmt.bindLong(7, value.moodId);
    }
}
