package stats;

import android.content.Context;

import com.code.bibleproject.versions.DB.VersionDatabase;

import androidx.room.Room;

// The Bible versions read, in the version database (table version_key): a version's row is added
// on its first read and its time updated on each read.
public final class ReadStatsTracker {
    public final VersionDatabase database;

    public ReadStatsTracker(Context context) {
        synchronized (VersionDatabase.class) {
            if (VersionDatabase.instance == null) {
                VersionDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), VersionDatabase.class, "version.db")
                        .addMigrations(VersionDatabase.versionMigration).allowMainThreadQueries().build();
            }
            database = VersionDatabase.instance;
        }
    }

    public final void addRecord(int version) {
        write("INSERT OR IGNORE INTO `version_key` (`version`, `time`) VALUES (?, ?)", version, System.currentTimeMillis());
    }

    public final void updateRecord(int version) {
        write("UPDATE `version_key` SET `time` = ? WHERE `version` = ?", System.currentTimeMillis(), version);
    }

    private void write(String sql, Object first, Object second) {
        database.getOpenHelper().getWritableDatabase().execSQL(sql, new Object[]{first, second});
    }
}
