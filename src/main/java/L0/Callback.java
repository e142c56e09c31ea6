/*
 * Filters the activity's prayers on every query change, keeping those whose text contains the
 * query regardless of case, and hands the raw query and the matches to updateAdapter.
 */
package L0;

import androidx.appcompat.widget.SearchView;

import com.code.bibleproject.activity.MyPrayersCollectionActivity;

import java.util.ArrayList;
import java.util.Locale;

import myprayer.PrayerEntity;

// Searches the saved prayers by their text.
public final class Callback implements SearchView.OnQueryTextListener {
    public final MyPrayersCollectionActivity activity;
    public final int kind;

    public Callback(MyPrayersCollectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        // Both sides are lowercased with Locale.ROOT, so matching does not depend on the device
        // language. An empty query keeps every prayer, since contains("") is true.
        String key = query.toLowerCase(Locale.ROOT);
        ArrayList found = new ArrayList();
        for (Object prayer : activity.prayers) {
            if (((PrayerEntity) prayer).text.toLowerCase(Locale.ROOT).contains(key)) {
                found.add(prayer);
            }
        }
        activity.updateAdapter(query, found);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Submitting runs the same filter, so the shown list always matches the final query.
        return onQueryTextChange(query);
    }
}
