/*
 * Exercises WidgetHelper under Robolectric: a pin request on a launcher without pin support, and
 * the bitmap helpers with native graphics so that real pixels can be compared.
 */
package app.widget2;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.code.bibleproject.R;
import com.code.bibleproject.app.MainApplication;

import java.util.Collections;

import analytics.AnalyticsLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WidgetHelperTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutLauncherSupportNothingIsPinned() {
        // AnalyticsLogger.events is shared by every test, so the count is taken first and exactly
        // one new C_W_A_B event is expected.
        int asked = Collections.frequency(AnalyticsLogger.events, "C_W_A_B");
        WidgetHelper.requestPinWidget(app, "BIBLE_TOOL", "Value_Enter_From_Today");
        // The request is unsupported here, so no widget of either kind ends up installed.
        assertFalse(WidgetHelper.isWidgetInstalled(app, "BIBLE_TOOL"));
        assertEquals(asked + 1, Collections.frequency(AnalyticsLogger.events, "C_W_A_B"));
        assertFalse(WidgetHelper.isWidgetInstalled(app, "CLOCK"));
    }

    /**
     * NATIVE graphics mode is needed because Robolectric's legacy mode does not render pixel data.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesAreCentreCroppedWithRoundCorners() {
        // Red left half, blue right half: the centre square shows both.
        Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        // Writes a 200 by 200 block starting at x 200, making the right half blue.
        wide.setPixels(blue(200 * 200), 0, 200, 200, 0, 200, 200);
        // Scaling the 200 by 200 centre square (source x 100 to 300) down to 100 by 100 maps
        // source x 100 to 200 (red) onto 0 to 50 and 200 to 300 (blue) onto 50 to 100; the corner
        // is transparent from the radius of 20.
        Bitmap square = WidgetHelper.cropToRoundedBitmap(wide, 100, 100, 20);
        assertEquals(100, square.getWidth());
        assertEquals(0, Color.alpha(square.getPixel(0, 0)));
        assertEquals(Color.RED, square.getPixel(25, 50));
        assertEquals(Color.BLUE, square.getPixel(75, 50));
        // A null source gives null rather than throwing.
        assertNull(WidgetHelper.cropToRoundedBitmap(null, 100, 100, 20));

        Bitmap rounded = WidgetHelper.createRoundedBitmap(wide, 30, 400, 200);
        // The bottom-left corner is cut away by the rounding, while (300,100) still lies in the
        // blue half.
        assertEquals(0, Color.alpha(rounded.getPixel(0, 199)));
        assertEquals(Color.BLUE, rounded.getPixel(300, 100));

        // The titled picture is a copy; the title and subtitle are drawn into the one given.
        Bitmap plain = rounded.copy(Bitmap.Config.ARGB_8888, true);
        // rounded is compared against the copy taken just above: createTitledBitmap must leave it
        // unchanged, while drawTitleAndSubtitle must change it.
        Bitmap titled = WidgetHelper.createTitledBitmap(app, "In the beginning", "Genesis 1:1", rounded);
        assertTrue(rounded.sameAs(plain));
        assertFalse(titled.sameAs(plain));
        WidgetHelper.drawTitleAndSubtitle(app, "In the beginning", "Genesis 1:1", rounded);
        assertFalse(rounded.sameAs(plain));

        // A drawable resource must come back as a bitmap with nonzero size.
        Bitmap background = WidgetHelper.drawableToBitmap(R.drawable.ic_bg_plan, app);
        assertTrue(background.getWidth() > 0 && background.getHeight() > 0);
    }

    static int[] blue(int n) {
        int[] pixels = new int[n];
        java.util.Arrays.fill(pixels, Color.BLUE);
        return pixels;
    }
}
