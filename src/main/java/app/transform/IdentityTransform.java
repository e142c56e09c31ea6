package app.transform;

import com.bumptech.glide.c_2;

import java.security.MessageDigest;

import app.load.LoadedResource;
import app.load.NativeAdSlot;

public final class IdentityTransform implements NativeAdSlot {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    // Returns the resource unchanged.
    @Override
    public final LoadedResource transform(c_2 loader, LoadedResource resource, int width, int height) {
        return resource;
    }

    /**
     * Contributes no bytes to the digest.
     */
    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }
}
