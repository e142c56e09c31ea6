/*
 * Gathers favourite titles in a fixed order: devotions first, then morning prayers, then night
 * prayers, each tested in Prefs under a prefix for its kind plus the item id.
 */
package com.code.bibleproject.activity;

import android.os.Bundle;

import com.code.bibleproject.R;
import com.code.bibleproject.dailydevotion.ModelDevotion;
import com.code.bibleproject.dailydevotion.bean.ConfDevotionItem;
import com.code.bibleproject.morning_night_prayer.ModelMorningPrayer;
import com.code.bibleproject.morning_night_prayer.ModelNightPrayer;
import com.code.bibleproject.morning_night_prayer.bean.ConfPrayerItem;

import java.util.ArrayList;
import java.util.List;

import prefs.Prefs;

// The devotions and prayers marked as favourite (Prefs FILE_NAME_FAVORITE by item id).
public class FavoritesActivity extends SavedListActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> items = new ArrayList<>();
        for (ConfDevotionItem item : ModelDevotion.devotionData.devotionList) {
            if (isFavorite("k_f_d_" + item.id)) {
                items.add(item.title);
            }
        }
        addPrayers(items, ModelMorningPrayer.prayerData.prayerList, "k_f_m_");
        addPrayers(items, ModelNightPrayer.prayerData.prayerList, "k_f_n_");
        // No click listener, so the rows are display only.
        showList(R.string.me_favorites, items, null);
    }

    public final void addPrayers(ArrayList<String> items, List<ConfPrayerItem> prayers, String keyPrefix) {
        for (ConfPrayerItem item : prayers) {
            if (isFavorite(keyPrefix + item.id)) {
                // Prayers show their prayer text, devotions their title.
                items.add(item.prayer);
            }
        }
    }

    public final boolean isFavorite(String key) {
        // An id never saved reads as false, so new content starts outside the list.
        return Prefs.get(this, "FILE_NAME_FAVORITE", key, false);
    }
}
