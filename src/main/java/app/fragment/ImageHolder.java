package app.fragment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Keeps one ImageView reference, fixed when the holder is built. As a story picture's load
 * listener it leaves the result to the request (placeholder, error picture or image).
 */
public final class ImageHolder implements RequestListener<Drawable> {
    public final ImageView image;

    public ImageHolder(ImageView imageView) {
        this.image = imageView;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
