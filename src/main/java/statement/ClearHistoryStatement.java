/*
 * A reusable Room statement that empties the whole search_history table in one delete, with no
 * arguments to bind.
 */
package statement;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearHistoryStatement extends SharedSQLiteStatement {

    public ClearHistoryStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM search_history";
    }
}
