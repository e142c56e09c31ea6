package app.dbaccess;

import androidx.room.RoomDatabase;

// A statement adapter of a Room DAO (kind picks the statement); the version DAO only builds them.
public final class EntityAdapter {
    public final RoomDatabase database;
    public final int kind;

    public EntityAdapter(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
