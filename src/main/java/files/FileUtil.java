package files;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class FileUtil {
    // The files deleted are Bible databases: their -wal and -shm files go too, or SQLite would
    // apply them to the next file of that name.
    public static boolean delete(File file) {
        return SQLiteDatabase.deleteDatabase(file);
    }
}
