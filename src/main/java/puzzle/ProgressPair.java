package puzzle;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A jigsaw piece at column x (0-4) and row y (0-3) of the picture. Pictures are 500 by 400 px, 100 px a
 * cell; the piece shape covers its cell and 10 px around it.
 */
public class ProgressPair {
    public static final Bitmap SHAPE = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);

    static {
        SHAPE.eraseColor(Color.BLACK);
    }

    public final int x;
    public final int y;
    public final Bitmap bitmap = SHAPE;

    public ProgressPair(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
