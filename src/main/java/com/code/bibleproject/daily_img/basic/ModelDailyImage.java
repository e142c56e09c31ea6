/*
 * Holds the picture config in the static imageData. init loads it, tryParseConfig passes the
 * loaded object to ContentFiles.update with a remote config, and getImgInfo maps an item id to an
 * entry of a list taken from it. init must run before the other methods, since each reads
 * imageData or a list from it.
 */
package com.code.bibleproject.daily_img.basic;

import android.content.Context;

import com.code.bibleproject.content.ConfData;
import com.code.bibleproject.content.ContentFiles;
import com.code.bibleproject.remote.BaseConfig;

import java.util.List;

// The pictures of the daily prayers and devotions, and the backgrounds offered for sharing.
public class ModelDailyImage {
    public static final String FILE_NAME = "daily_image.json";
    public static ConfDailyImage imageData;

    public static class ConfDailyImage extends ConfData {
        public List<ImgInfo> morningImgList;
        public List<ImgInfo> nightImgList;
        public List<ImgInfo> devotionImgList;
        public List<String> shareImgList;

        @Override
        public boolean isValid() {
            // getImgInfo takes the id modulo a list's size, so each of the three picture lists
            // needs at least one entry (floorMod by zero throws). shareImgList only has to be
            // non-null and may be empty.
            return morningImgList != null && !morningImgList.isEmpty() && nightImgList != null && !nightImgList.isEmpty()
                    && devotionImgList != null && !devotionImgList.isEmpty() && shareImgList != null;
        }
    }

    public static void init(Context context) {
        imageData = ContentFiles.load(context, "daily_img/daily_image.json", FILE_NAME, ConfDailyImage.class);
    }

    public static void tryParseConfig(BaseConfig config) {
        if (config != null) {
            // The language argument is null here, where the LangConfig models pass config.lang.
            ContentFiles.update(imageData, config.vc, config.configVersion, null, config.url, FILE_NAME, ConfDailyImage.class);
        }
    }

    // The picture of a prayer or devotion item, chosen by the item's id.
    public static ImgInfo getImgInfo(List<ImgInfo> list, int itemId) {
        // floorMod keeps the index within 0..size-1 even for a negative id: with 5 pictures, id 7
        // gives 2 and id -3 also gives 2.
        return list.get(Math.floorMod(itemId, list.size()));
    }

    public static List<String> getShareImgUrls() {
        // The list held by imageData is returned as is, so a caller that changes it changes the
        // config.
        return imageData.shareImgList;
    }
}
