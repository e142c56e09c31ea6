package versestore;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import prefs.Prefs;

// The place in the recommended-verse rotation, and the story config reader.
public class VerseIndexStore {

    public static int getVerseIndex(Context context) {
        return Prefs.get(context, "FILE_NAME_VERSE_SHARE", "KEY_NAME_VERSE_INDEX", 0);
    }

    public static void setVerseIndex(int index, Context context) {
        Prefs.put(context, "FILE_NAME_VERSE_SHARE", "KEY_NAME_VERSE_INDEX", index, 0);
    }

    // The story config ships as plain JSON: its text is returned as it is.
    public static byte[] decode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
