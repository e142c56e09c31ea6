/*
 * Keeps the notification background pictures in the static notifyImageData. init loads the bundled
 * file under notify_image.json, and tryParseConfig passes a remote config with the loaded object
 * to ContentFiles.update.
 */
package com.code.bibleproject.notification.notify_image;

import android.content.Context;

import com.code.bibleproject.content.ConfData;
import com.code.bibleproject.content.ContentFiles;
import com.code.bibleproject.daily_img.basic.ImgInfo;
import com.code.bibleproject.remote.BaseConfig;

import java.util.List;

// The background pictures of the reminder notifications.
public class ModelNotifyImage {
    public static final String FILE_NAME = "notify_image.json";
    public static ConfNotifyImage notifyImageData;

    public static class ConfNotifyImage extends ConfData {
        public List<ImgInfo> imgList;

        @Override
        public boolean isValid() {
            // An empty list fails the check, so a valid config always offers at least one picture.
            return imgList != null && !imgList.isEmpty();
        }
    }

    public static void init(Context context) {
        notifyImageData = ContentFiles.load(context, "notification/notify_image.json", FILE_NAME, ConfNotifyImage.class);
    }

    public static void tryParseConfig(BaseConfig config) {
        if (config != null) {
            // No language goes to update here, as in the daily picture config.
            ContentFiles.update(notifyImageData, config.vc, config.configVersion, null, config.url, FILE_NAME, ConfNotifyImage.class);
        }
    }
}
