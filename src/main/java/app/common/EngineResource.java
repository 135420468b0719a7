package app.common;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * A resource in use, with its key and whether the memory cache may keep it once released.
 */
public final class EngineResource<Z> {
    public final Resource<Z> resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final Key key;
    public final ResourceListener listener;

    public EngineResource(Resource<Z> resource, boolean isMemoryCacheable, boolean isRecyclable, Key key, ResourceListener listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    public Resource<Z> getResource() {
        return resource;
    }

    public boolean isMemoryCacheable() {
        return isMemoryCacheable;
    }

    /**
     * Told when a resource is no longer in use.
     */
    public interface ResourceListener {
        void onResourceReleased(Key key, EngineResource<?> resource);
    }
}
