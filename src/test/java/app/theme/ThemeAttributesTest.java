/*
 * Reads ThemeAttributes from stock themes. The Material dark theme enables the overlay with
 * surface colour 0xFF121212, the light theme leaves it off, and the platform default theme,
 * lacking the attributes, leaves the flag false and the numeric fields summing to zero.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.code.bibleproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeAttributesTest {

    private static ThemeAttributes read(int theme) {
        Context context = RuntimeEnvironment.getApplication();
        // Wrapping applies the given theme, so attributes resolve from it and not from the
        // application's own theme.
        return new ThemeAttributes(new ContextThemeWrapper(context, theme));
    }

    @Test
    public void readsTheOverlayAttributesOfTheTheme() {
        ThemeAttributes dark = read(R.style.Theme_MaterialComponents);
        assertTrue(dark.overlayEnabled);
        assertEquals(0xFF121212, dark.surfaceColor);
        assertFalse(read(R.style.Theme_MaterialComponents_Light).overlayEnabled);
    }

    @Test
    public void themeWithoutTheAttributesGivesZeros() {
        ThemeAttributes plain = read(android.R.style.Theme_DeviceDefault);
        assertFalse(plain.overlayEnabled);
        assertEquals(0, plain.overlayColor + plain.elevation + plain.surfaceColor);
    }
}
