package settings;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Map;

// The reading fonts: ModelBible fills the font ids and the name-to-index and index-to-font maps,
// then init loads each font once so the reader can switch between them.
public final class FontHelper {
    public static int fontKarmaRegular, fontInriaSerif, fontGentium, fontHonorSans, fontEmberRegular, fontSegoeUi, fontTimes;
    public static final HashMap<String, Integer> fontNameIndexMap = new HashMap<>();
    public static final HashMap<Integer, Integer> fontIndexResMap = new HashMap<>();
    public static final HashMap<Integer, Typeface> typefaces = new HashMap<>();

    public static void init(Context context) {
        for (Map.Entry<Integer, Integer> entry : fontIndexResMap.entrySet()) {
            typefaces.put(entry.getKey(), ResourcesCompat.getFont(context, entry.getValue()));
        }
    }
}
