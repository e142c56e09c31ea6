/*
 * Holds the jigsaw picture list, loaded from the bundled asset or a downloaded copy and replaced
 * when the language config has a newer version. ModelQuiz.getRewardJigsawPieces uses
 * getJigsawBgCount to wrap the picture id back to 1 after the last picture. init must run before
 * the other methods, since they all read jigsawData.
 */
package com.code.bibleproject.quiz.jigsaw;

import android.content.Context;
import android.graphics.Bitmap;

import com.code.bibleproject.content.ConfData;
import com.code.bibleproject.content.ContentFiles;
import com.code.bibleproject.remote.LangConfig;

import java.util.List;

import jigsaw.JigsawState;

// The jigsaw pictures, numbered from 1.
public class ModelJigsawBg {
    public static final String FILE_NAME = "jigsaw_bg.json";
    public static ConfJigsawBg jigsawData;

    public static class JigsawBg {
        public int bgId;
        public String imgUrl;
        public int imgVersion;

        // Only the bundled picture ships with the app; every id shows it.
        public Bitmap getBitmap() {
            return JigsawState.sourceBitmap;
        }
    }

    public static class ConfJigsawBg extends ConfData {
        public List<JigsawBg> bgList;

        @Override
        public boolean isValid() {
            return bgList != null && !bgList.isEmpty();
        }
    }

    public static void init(Context context) {
        jigsawData = ContentFiles.load(context, ContentFiles.asset("jigsaw/jigsaw_bg"), FILE_NAME, ConfJigsawBg.class);
    }

    public static void tryParseConfig(LangConfig config) {
        if (config != null) {
            ContentFiles.update(jigsawData, config.vc, config.configVersion, config.lang, config.url, FILE_NAME, ConfJigsawBg.class);
        }
    }

    public static int getJigsawBgCount() {
        return jigsawData.bgList.size();
    }

    // An id outside 1..count gives the first picture.
    public static JigsawBg getJigsawBg(int bgId) {
        // Ids start at 1: with 4 pictures, id 4 gives index 3, while 0 or 5 fall back to index 0
        // instead of throwing.
        return jigsawData.bgList.get(bgId >= 1 && bgId <= jigsawData.bgList.size() ? bgId - 1 : 0);
    }
}
