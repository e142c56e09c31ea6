/*
 * Keeps the night prayers in the static prayerData. init loads the bundled file under
 * night_prayer.json, and tryParseConfig passes a language config with the loaded object to
 * ContentFiles.update. MNPrayerHelper reads this data when isMorning is false, so init must run
 * first.
 */
package com.code.bibleproject.morning_night_prayer;

import android.content.Context;

import com.code.bibleproject.content.ContentFiles;
import com.code.bibleproject.morning_night_prayer.bean.ConfPrayer;
import com.code.bibleproject.remote.LangConfig;

public class ModelNightPrayer {
    public static final String FILE_NAME = "night_prayer.json";
    public static ConfPrayer prayerData;

    public static void init(Context context) {
        prayerData = ContentFiles.load(context, ContentFiles.asset("prayer/night_prayer"), FILE_NAME, ConfPrayer.class);
    }

    public static void tryParseConfig(LangConfig config) {
        if (config != null) {
            ContentFiles.update(prayerData, config.vc, config.configVersion, config.lang, config.url, FILE_NAME, ConfPrayer.class);
        }
    }
}
