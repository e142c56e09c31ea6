package com.code.bibleproject.morning_night_prayer.bean;

import com.code.bibleproject.content.ConfData;

import java.util.List;

// The morning or the night prayers, one a day in turn.
public class ConfPrayer extends ConfData {
    public List<ConfPrayerItem> prayerList;

    @Override
    public boolean isValid() {
        return prayerList != null && !prayerList.isEmpty();
    }
}
