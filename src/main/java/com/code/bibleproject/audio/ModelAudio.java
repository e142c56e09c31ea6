/*
 * Keeps the audio config in one static field. init fills it at startup through ContentFiles.load,
 * using ContentFiles.asset("audio/audio") and the file name audio.json. tryParseConfig then hands
 * the current audioData, with the remote config's version fields, language and URL, to
 * ContentFiles.update, so init must run first.
 */
package com.code.bibleproject.audio;

import android.content.Context;

import com.code.bibleproject.content.ConfData;
import com.code.bibleproject.content.ContentFiles;
import com.code.bibleproject.remote.LangConfig;

// Where the chapter recordings of the Bible are fetched from: urlFormat takes book and chapter.
public class ModelAudio {
    public static final String FILE_NAME = "audio.json";
    public static ConfAudio audioData;

    public static class ConfAudio extends ConfData {
        public String urlFormat;

        @Override
        public boolean isValid() {
            return urlFormat != null && !urlFormat.isEmpty();
        }
    }

    public static void init(Context context) {
        audioData = ContentFiles.load(context, ContentFiles.asset("audio/audio"), FILE_NAME, ConfAudio.class);
    }

    public static void tryParseConfig(LangConfig config) {
        // A null config leaves the loaded data untouched.
        if (config != null) {
            ContentFiles.update(audioData, config.vc, config.configVersion, config.lang, config.url, FILE_NAME, ConfAudio.class);
        }
    }
}
