// Stand-in for the data-transport event store's SQLite schema helper (the ad SDKs' event queue).
package nativeads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NativeAdSlot extends SQLiteOpenHelper {
    public static int currentVersion = 1;

    public NativeAdSlot(Context context, String name, Integer version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
