/*
 * Loads the guide message list at start from the bundled asset for the current language, or from a
 * newer downloaded copy. A remote config passed to tryParseConfig is downloaded and saved for the
 * next start; init must run first, as its data supplies the versions compared.
 */
package com.code.bibleproject.chat.guide_msg;

import android.content.Context;

import com.code.bibleproject.content.ConfData;
import com.code.bibleproject.content.ContentFiles;
import com.code.bibleproject.remote.LangConfig;

import java.util.List;

// The guide messages that open a chat.
public class ModelGuideMsg {
    public static final String FILE_NAME = "guide_msg.json";
    public static ConfGuideMsg guideMsgData;

    public static class ConfGuideMsg extends ConfData {
        public List<String> guideMsgList;

        @Override
        public boolean isValid() {
            // A config without messages is invalid and so rejected.
            return guideMsgList != null && !guideMsgList.isEmpty();
        }
    }

    public static void init(Context context) {
        guideMsgData = ContentFiles.load(context, ContentFiles.asset("chat/guide_msg"), FILE_NAME, ConfGuideMsg.class);
    }

    public static void tryParseConfig(LangConfig config) {
        if (config != null) {
            ContentFiles.update(guideMsgData, config.vc, config.configVersion, config.lang, config.url, FILE_NAME, ConfGuideMsg.class);
        }
    }
}
