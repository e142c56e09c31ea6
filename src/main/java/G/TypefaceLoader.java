package G;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

// A font resource as a Typeface.
public final class TypefaceLoader {
    public static Typeface loadTypeface(int fontId, Context context) {
        return ResourcesCompat.getFont(context, fontId);
    }
}
