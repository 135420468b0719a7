package app.common;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * A resource in use, with its key and whether the memory cache may keep it once released.
 */
public final class y3<Z> {
    public final Resource<Z> resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final Key key;
    public final a listener;

    public y3(Resource<Z> resource, boolean isMemoryCacheable, boolean isRecyclable, Key key, a listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    public Resource<Z> d() {
        return resource;
    }

    public boolean e() {
        return isMemoryCacheable;
    }

    /**
     * Told when a resource is no longer in use.
     */
    public interface a {
        void d(Key key, y3<?> resource);
    }
}
