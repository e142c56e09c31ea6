/*
 * Reads the elevation-overlay switch, the overlay color, the elevation, the surface color and the
 * display density from a Context once, in the constructor, and keeps them as immutable public
 * fields.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

import com.code.bibleproject.R;
import com.facebook.appevents.ClientUtil;

public final class ThemeAttributes {

    /**
     * Math.round(7 * 0.7285714285) rounds 5.0999999995, so this constant is 5.
     */
    public static final int DEFAULT_ROUNDING = (int) Math.round(7 * 0.7285714285);

    public final int overlayColor;
    public final boolean overlayEnabled;
    public final float density;
    public final int elevation;

    public final int surfaceColor;


    public ThemeAttributes(Context context) {
        // values are resolved from theme attributes by resource id
        TypedValue value = ClientUtil.themeValue(R.attr.elevationOverlayEnabled, context);
        // The overlay counts as enabled only when the attribute resolved, holds a boolean and is
        // nonzero; a missing attribute means disabled.
        boolean overlayEnabled = value != null && value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0;

        TypedValue value2 = ClientUtil.themeValue(R.attr.elevationOverlayColor, context);
        // An unresolved attribute falls back to 0 here and for the elevation and surface color
        // below.
        int overlayColor = value2 != null ? value2.data : 0;

        TypedValue value3 = ClientUtil.themeValue(R.attr.elevation, context);
        int elevation = value3 != null ? value3.data : 0;

        TypedValue value4 = ClientUtil.themeValue(R.attr.colorSurface, context);
        int surfaceColor = value4 != null ? value4.data : 0;

        float density = context.getResources().getDisplayMetrics().density;

        this.overlayEnabled = overlayEnabled;
        this.overlayColor = overlayColor;
        this.elevation = elevation;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }
}
