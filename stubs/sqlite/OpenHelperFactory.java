// Stand-in for a SQLite open-helper factory (SupportSQLiteOpenHelper.Factory in another form).
package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface OpenHelperFactory {
    OpenHelper buildRequest(SupportSQLiteOpenHelper.Configuration config);
}
