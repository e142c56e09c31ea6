package dbsupport;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// The version database's migration from startVersion to the next; version_key stays as it is.
public final class VersionMigration extends Migration {
    public VersionMigration(int startVersion) {
        super(startVersion, startVersion + 1);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
    }
}
