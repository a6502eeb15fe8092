/*
 * Wraps one non-null object as a Glide Resource with a fixed size of 1 and nothing to release on
 * recycle; checkNotNull throws for null.
 */
package app.image.decode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class SimpleResource<T> implements Resource<T> {
    protected final T value;

    public SimpleResource(T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public Class<T> getResourceClass() {
        // Reports the runtime class of the value, so a subclass instance gives the subclass, not
        // the declared T.
        return (Class<T>) value.getClass();
    }

    @Override
    public final T get() {
        return value;
    }

    @Override
    public void recycle() {
        // Nothing to do.
    }

    @Override
    public final int getSize() {
        return 1;
    }
}
