/*
 * Reads and writes the reader's position, text settings and audio options in the Key_Read_Status
 * preferences file, one key each. getReadPosition builds a new ReadPosition from the stored values
 * or their defaults on every call. saveReadPosition writes all eight fields in one edit.
 */
package readstate;

import android.content.Context;
import android.content.SharedPreferences;

import prayer.PrayerHelper;

// The reading position and reading preferences, kept in the "Key_Read_Status" preferences that
// MainActivity and ModelBible also write.
public class ReadStateStore {
    public final SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public ReadStateStore(Context context) {
        preferences = context.getSharedPreferences("Key_Read_Status", Context.MODE_PRIVATE);
    }

    public final ReadPosition getReadPosition() {
        ReadPosition position = new ReadPosition();
        // With nothing stored, the position is book 1, chapter 1, verse 1 of version 1, with font
        // 0.
        position.book = preferences.getInt("BOOK", 1);
        position.chapter = preferences.getInt("CHAPTER", 1);
        position.verse = preferences.getInt("VERSE", 1);
        position.version = preferences.getInt("VERSION", 1);
        position.font = preferences.getInt("FONT", 0);
        // The default text size is whatever PrayerHelper.textSizeMedium holds at call time, and 0
        // until it is assigned.
        position.textSize = preferences.getFloat("TEXT_SIZE", PrayerHelper.textSizeMedium);
        position.lineSpacing = preferences.getFloat("LINE_SPACING", 1f);
        position.backgroundColor = preferences.getInt("BACKGROUND_COLOR", -1);
        return position;
    }

    public final void saveReadPosition(ReadPosition position) {
        // All eight keys go through one editor and change together. apply writes them in the
        // background.
        preferences.edit()
                .putInt("BOOK", position.book)
                .putInt("CHAPTER", position.chapter)
                .putInt("VERSE", position.verse)
                .putInt("VERSION", position.version)
                .putInt("FONT", position.font)
                .putFloat("TEXT_SIZE", position.textSize)
                .putFloat("LINE_SPACING", position.lineSpacing)
                .putInt("BACKGROUND_COLOR", position.backgroundColor)
                .apply();
    }

    public final AudioSourceInfo getAudioSource() {
        AudioSourceInfo source = new AudioSourceInfo();
        source.sourceId = preferences.getInt("AUDIO_SOURCE", 0);
        // Both default to 0, which is neither of the repeat modes 1 and 2.
        source.mode = preferences.getInt("REPEAT_MODE", 0);
        return source;
    }

    public final AudioSourceInfo getRepeatMode() {
        return getAudioSource();
    }

    // The callers name the same read in several ways.
    public final ReadPosition getPosition() {
        return getReadPosition();
    }

    public final ReadPosition getCurrentPosition() {
        return getReadPosition();
    }

    public final ReadPosition loadPosition() {
        return getReadPosition();
    }

    public final ReadPosition readPosition() {
        return getReadPosition();
    }

    public final ReadPosition read() {
        return getReadPosition();
    }

    public final ReadPosition build() {
        return getReadPosition();
    }

    public final ReadPosition commit() {
        return getReadPosition();
    }
}
