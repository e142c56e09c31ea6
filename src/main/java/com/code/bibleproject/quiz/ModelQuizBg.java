/*
 * Loads the background list from the bundled asset or a downloaded copy, lets a newer server
 * version replace it, and preloads a level's picture into Glide's cache. init must run before
 * loadNextQuizBg, because it sets the context and the data that method reads.
 */
package com.code.bibleproject.quiz;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.code.bibleproject.content.ConfData;
import com.code.bibleproject.content.ContentFiles;
import com.code.bibleproject.remote.BaseConfig;

import java.util.List;

// The quiz background pictures, one per level in turn.
public class ModelQuizBg {
    public static final String FILE_NAME = "quiz_bg.json";
    private static Context context;
    public static ConfQuizBg quizBgData;

    public static class QuizBg {
        public String imgUrl;
        public int imgVersion;
    }

    public static class ConfQuizBg extends ConfData {
        public List<QuizBg> bgList;

        @Override
        public boolean isValid() {
            return bgList != null && !bgList.isEmpty();
        }
    }

    public static void init(Context context) {
        ModelQuizBg.context = context;
        quizBgData = ContentFiles.load(context, "quiz/quiz_bg.json", FILE_NAME, ConfQuizBg.class);
    }

    /**
     * The language is passed as null because this config section has no lang field.
     */
    public static void tryParseConfig(BaseConfig config) {
        if (config != null) {
            ContentFiles.update(quizBgData, config.vc, config.configVersion, null, config.url, FILE_NAME, ConfQuizBg.class);
        }
    }

    // Warms the image cache with the background of the level after levelId.
    public static void loadNextQuizBg(int levelId) {
        // Levels wrap around the list: with 3 backgrounds, levelId 1 picks index 1 and levelId 3
        // picks index 0.
        QuizBg bg = quizBgData.bgList.get(levelId % quizBgData.bgList.size());
        // The version used as the signature makes Glide treat a new imgVersion as a new cache
        // entry, even when the URL is unchanged.
        Glide.with(context).load("decode:" + bg.imgUrl).signature(new ObjectKey(bg.imgVersion)).preload();
    }
}
