/*
 * Opens my_prayers.db once as a shared Room instance and reads prayers through its dao, which is
 * cast to PrayerStore for each lookup.
 */
package repository;

import android.content.Context;

import androidx.room.Room;

import com.code.bibleproject.my_prayer.db.MyPrayersDatabase;

import java.util.ArrayList;

import myprayer.PrayerEntity;
import storage.PrayerStore;

// The saved prayers of my_prayers.db, as the prayer screens read them.
public final class AdSlotState {
    public final Object store;

    public AdSlotState(Context context) {
        // Locking on the database class means two first constructions still build only one
        // instance.
        synchronized (MyPrayersDatabase.class) {
            if (MyPrayersDatabase.instance == null) {
                MyPrayersDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), MyPrayersDatabase.class, "my_prayers.db").allowMainThreadQueries().build();
            }
        }
        store = MyPrayersDatabase.instance.dao();
    }

    public final PrayerEntity findPrayer(int id) {
        return ((PrayerStore) store).find(id);
    }

    public final ArrayList loadPrayers() {
        return ((PrayerStore) store).all();
    }
}
