package app.fragment;

import android.widget.ImageView;

/**
 * Keeps one ImageView reference, fixed when the holder is built.
 */
public final class ImageHolder {
    public final ImageView image;

    public ImageHolder(ImageView imageView) {
        this.image = imageView;
    }
}
