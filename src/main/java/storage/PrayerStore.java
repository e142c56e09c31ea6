/*
 * Reads prayers from the my_prayer table through Room. all and find each build a query and hand it
 * to the shared query helper, which turns every row into a PrayerEntity. The helper closes the
 * cursor and releases the statement in every case. The insert and update adapters are built on the
 * same database and handle writes.
 */
package storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

import myprayer.PrayerEntity;
import myprayer.PrayerInsertDao;
import myprayer.PrayerUpdateDao;

// The DAO of MyPrayersDatabase: its database and write adapters, and the prayer queries.
public final class PrayerStore {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public PrayerStore(RoomDatabase database) {
        this.database = database;
        insertAdapter = new PrayerInsertDao(database);
        updateAdapter = new PrayerUpdateDao(database);
    }

    // Newest first.
    public final ArrayList<PrayerEntity> all() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM `my_prayer` ORDER BY `id` DESC", 0));
    }

    public final PrayerEntity find(int id) {
        // One bind slot is reserved for the id. find returns the first match, or null when no row
        // has that id.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `my_prayer` WHERE `id` = ?", 1);
        statement.bindLong(1, id);
        ArrayList<PrayerEntity> found = query(statement);
        return found.isEmpty() ? null : found.get(0);
    }

    private ArrayList<PrayerEntity> query(RoomSQLiteQuery statement) {
        // Room's check that no suspending transaction is active on this thread before a blocking
        // read runs.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            ArrayList<PrayerEntity> prayers = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Each column is looked up by name, so a missing column throws here rather than
                // yielding a default value.
                PrayerEntity prayer = new PrayerEntity(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "text")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "year")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "month")),
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "time")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "day")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "moodId")));
                // The id is not a constructor argument, so it is set after the entity is built.
                prayer.id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
                prayers.add(prayer);
            }
            return prayers;
        } finally {
            // Both steps run even when a column lookup throws, so neither the cursor nor the
            // pooled statement leaks.
            cursor.close();
            statement.release();
        }
    }
}
