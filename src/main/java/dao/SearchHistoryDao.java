/*
 * Builds the insert adapter and the clear statement for one RoomDatabase and keeps them for reuse,
 * so each statement is compiled by Room and its cached statement is used again for later calls.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import history.SearchHistoryEntity;
import statement.ClearHistoryStatement;

// Statements on search_history; its queries run where they are used.
public final class SearchHistoryDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SearchHistoryEntity> insertAdapter;
    public final ClearHistoryStatement clearStatement;

    public SearchHistoryDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SearchHistoryEntity>(database) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an entity left at the default id 0
                // gets an id from SQLite instead of being stored with 0.
                return "INSERT OR ABORT INTO `search_history` (`id`,`date`,`version`,`text`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchHistoryEntity entity) {
                statement.bindLong(1, entity.id);
                // Android's bindString does not take null, so a missing date is bound as SQL NULL.
                if (entity.date == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.date);
                }
                // Placeholder 1 is the id, 3 the version, and 2 and 4 the strings.
                statement.bindLong(3, entity.version);
                // Same null handling as date.
                if (entity.text == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.text);
                }
            }
        };
        this.clearStatement = new ClearHistoryStatement(database);
    }
}
