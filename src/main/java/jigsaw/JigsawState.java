package jigsaw;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import prefs.Prefs;
import puzzle.JigsawProgress;
import puzzle.ProgressPair;

/**
 * The jigsaw as MainApplication sets it up: the progress read from Prefs, the twenty pieces in
 * the order they unlock, and the bundled picture.
 */
public class JigsawState {
    public static JigsawProgress progress;
    public static final ArrayList<ProgressPair> pieces = new ArrayList<>();
    public static Bitmap sourceBitmap;

    // Stored as "bgId_unlockedCount", the form MainApplication reads.
    public static void save(Context context) {
        Prefs.put(context, "FILE_NAME_CUR_PROGRESS", "KEY_NAME_CUR_PROGRESS",
                progress.bgId + "_" + progress.unlockedCount, "1_0");
    }
}
