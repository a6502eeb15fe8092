/*
 * Transformation that returns its input resource unchanged and adds nothing to the disk cache key,
 * so cached results match those of untransformed loads.
 */
package app.image.decode;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A no-op transformation that just returns the given resource.
 *
 * @param <T> See {@link com.bumptech.glide.load.Transformation}
 */
public final class UnitTransformation<T> implements Transformation<T> {

    private static final Transformation<?> INSTANCE = new UnitTransformation<>();

    /**
     * One shared instance serves every T because no method reads or creates a T, so the unchecked
     * cast never fails when used.
     */
    @SuppressWarnings("unchecked")
    public static <T> UnitTransformation<T> getInstance() {
        return (UnitTransformation<T>) INSTANCE;
    }

    private UnitTransformation() {
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource,
                                      int outWidth, int outHeight) {
        return resource;
    }
}
