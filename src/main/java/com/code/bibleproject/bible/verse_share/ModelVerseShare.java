/*
 * Loads the recommended-verse list once through ContentFiles.load, using the path
 * verse_share/verse_share.json and the file name verse_share.json, into a static field the app
 * shares.
 */
package com.code.bibleproject.bible.verse_share;

import android.content.Context;

import com.code.bibleproject.content.ConfData;
import com.code.bibleproject.content.ContentFiles;

import java.util.List;

// The recommended verses, shown one after another (VerseIndexStore keeps the place).
public class ModelVerseShare {
    public static VerseShareData verseShareData;

    public static class VerseShareData extends ConfData {
        public List<VerseRecommend> verse_list;

        @Override
        public boolean isValid() {
            // A null or empty verse_list marks the data invalid.
            return verse_list != null && !verse_list.isEmpty();
        }
    }

    public static void init(Context context) {
        verseShareData = ContentFiles.load(context, "verse_share/verse_share.json", "verse_share.json", VerseShareData.class);
    }
}
