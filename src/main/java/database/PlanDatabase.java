package database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

import record.ReadRepository;

// The chapters read, from the read-complete database (table read_complete), one row per chapter.
public final class PlanDatabase {
    public final RoomDatabase database;

    public PlanDatabase(Context context) {
        database = (RoomDatabase) new ReadRepository(context).holder.database;
    }

    // The chapters read in a Bible version.
    public final ArrayList<PlanRecord> query(int version) {
        ArrayList<PlanRecord> records = new ArrayList<>();
        try (Cursor cursor = database.query("SELECT book FROM read_complete WHERE version=?", new Object[]{version})) {
            while (cursor.moveToNext()) {
                PlanRecord record = new PlanRecord();
                record.bookNum = cursor.getInt(0);
                records.add(record);
            }
        }
        return records;
    }
}
