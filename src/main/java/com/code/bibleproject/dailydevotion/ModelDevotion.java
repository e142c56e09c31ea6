/*
 * Keeps the devotion list in the static devotionData. init loads it from the bundled path built by
 * ContentFiles.asset under the name devotion.json, and tryParseConfig passes a language config
 * with the loaded object to ContentFiles.update. DevotionHelper reads devotionList from here, so
 * init must run first.
 */
package com.code.bibleproject.dailydevotion;

import android.content.Context;

import com.code.bibleproject.content.ConfData;
import com.code.bibleproject.content.ContentFiles;
import com.code.bibleproject.dailydevotion.bean.ConfDevotionItem;
import com.code.bibleproject.remote.LangConfig;

import java.util.List;

// The devotions, one a day in turn (see DevotionHelper).
public class ModelDevotion {
    public static final String FILE_NAME = "devotion.json";
    public static ConfDevotion devotionData;

    public static class ConfDevotion extends ConfData {
        public List<ConfDevotionItem> devotionList;

        @Override
        public boolean isValid() {
            // A null or empty list is rejected, since DevotionHelper picks an entry from it by
            // date.
            return devotionList != null && !devotionList.isEmpty();
        }
    }

    public static void init(Context context) {
        devotionData = ContentFiles.load(context, ContentFiles.asset("devotion/devotion"), FILE_NAME, ConfDevotion.class);
    }

    public static void tryParseConfig(LangConfig config) {
        if (config != null) {
            // Unlike the picture configs, this passes the config's language to update.
            ContentFiles.update(devotionData, config.vc, config.configVersion, config.lang, config.url, FILE_NAME, ConfDevotion.class);
        }
    }
}
