/*
 * Glide Transformation whose shared INSTANCE leaves resources as they are, ignoring context, width
 * and height, and writes no bytes into the disk cache key digest.
 */
package app.transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransform implements Transformation {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    // Returns the resource unchanged.
    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
