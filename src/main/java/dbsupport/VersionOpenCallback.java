/*
 * Room open delegate for the version database. Room calls createAllTables on first creation,
 * dropAllTables when it rebuilds the database, and onOpen after every open.
 */
package dbsupport;

import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.code.bibleproject.versions.DB.VersionDatabase_Impl;

// The version database's open delegate: creates and drops the version_key table.
public final class VersionOpenCallback extends RoomOpenHelper.Delegate {
    public final VersionDatabase_Impl database;

    public VersionOpenCallback(VersionDatabase_Impl database, int version) {
        // The schema version Room compares with the file's stored version to choose migrations.
        super(version);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `version_key` (`version` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`version`))");
        // Room keeps its schema identity hash in room_master_table. These two statements create
        // that table and store the hash for this schema.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery("36934567f0ad0da68bc29d4840da9b06"));
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Only version_key is dropped; its rows are lost on a rebuild.
        db.execSQL("DROP TABLE IF EXISTS `version_key`");
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // Hands the open database to VersionDatabase_Impl so it can finish setting itself up.
        database.onOpened(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Accepts the existing schema without checking the table's columns.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
