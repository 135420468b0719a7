/*
 * Keeps a map from key to weak reference for each active EngineResource, while a background thread
 * drains the reference queue so that entries whose EngineResource was collected leave the map.
 * When such an entry was cacheable and still holds its Resource, that Resource is wrapped again
 * and passed to resourceListener.onResourceReleased. All map access is synchronized on this
 * object, but the listener is called outside the lock. setListener must run before a cacheable
 * entry is cleaned up, since cleanup calls the listener without a null check.
 */
package app.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * Tracks the resources that are currently in use through weak references keyed by their cache
 * key. When a tracked {@link EngineResource} is garbage collected, the resource it held is wrapped
 * again and handed to the resource listener.
 */
public final class ActiveResources {
  public final boolean isCacheEnabled;

  @VisibleForTesting
  public final Map<Key, ResourceWeakReference> activeResources = new HashMap<>();
  public final ReferenceQueue<EngineResource<?>> referenceQueue = new ReferenceQueue<>();
  public EngineResource.ResourceListener resourceListener;

  public volatile boolean isShutdown;

  @Nullable
  public volatile CleanupListener cleanupListener;

  /**
   * Runs the queue monitor on one thread named glide-active-resources. The background priority is
   * set inside the wrapping Runnable, so it applies on that new thread itself.
   */
  public ActiveResources(boolean isActiveResourceRetentionAllowed) {
    this(
        isActiveResourceRetentionAllowed,
        Executors.newSingleThreadExecutor(
            new ThreadFactory() {
              @Override
              public Thread newThread(@NonNull final Runnable r) {
                return new Thread(
                    new Runnable() {
                      @Override
                      public void run() {
                        android.os.Process.setThreadPriority(
                            android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        r.run();
                      }
                    },
                    "glide-active-resources");
              }
            }));
  }

  @VisibleForTesting
  public ActiveResources(boolean isActiveResourceRetentionAllowed, Executor monitorExecutor) {
    this.isCacheEnabled = isActiveResourceRetentionAllowed;
    // The executor runs the loop that drains the reference queue.
    monitorExecutor.execute(
        new Runnable() {
          @Override
          public void run() {
            cleanReferenceQueue();
          }
        });
  }

  public synchronized void activate(Key key, EngineResource<?> resource) {
    ResourceWeakReference toPut =
        new ResourceWeakReference(key, resource, referenceQueue, isCacheEnabled);

    // Replacing an entry resets the old reference, which drops its Resource and clears it, so the
    // collector no longer enqueues it for cleanup.
    ResourceWeakReference removed = activeResources.put(key, toPut);
    if (removed != null) {
      removed.reset();
    }
  }

  public synchronized void deactivate(Key key) {
    ResourceWeakReference removed = activeResources.remove(key);
    if (removed != null) {
      removed.reset();
    }
  }

  @Nullable
  public synchronized EngineResource<?> get(Key key) {
    ResourceWeakReference activeRef = activeResources.get(key);
    if (activeRef == null) {
      return null;
    }

    // A null referent means the EngineResource was collected before the queue thread handled it,
    // so the entry is cleaned up here at once and null is returned.
    EngineResource<?> active = activeRef.get();
    if (active == null) {
      cleanupActiveReference(activeRef);
    }
    return active;
  }

  public void cleanupActiveReference(@NonNull ResourceWeakReference ref) {
    Resource<?> resource;
    synchronized (this) {
      activeResources.remove(ref.key);

      // References that are non-cacheable or were reset end here after map removal, with no
      // listener call.
      if (!ref.isCacheable || ref.resource == null) {
        return;
      }
      resource = ref.resource;
    }

    // Built after the synchronized block, so the listener runs without this monitor held.
    EngineResource<?> newResource =
        new EngineResource<>(resource, true, false, ref.key, resourceListener);
    resourceListener.onResourceReleased(ref.key, newResource);
  }

  public void setListener(EngineResource.ResourceListener listener) {
    // Takes the listener's monitor first, then this one.
    synchronized (listener) {
      synchronized (this) {
        this.resourceListener = listener;
      }
    }
  }

  public void cleanReferenceQueue() {
    while (!isShutdown) {
      try {
        // remove() blocks until the collector enqueues a reference.
        ResourceWeakReference ref = (ResourceWeakReference) referenceQueue.remove();
        cleanupActiveReference(ref);

        CleanupListener current = cleanupListener;
        if (current != null) {
          current.onCleanup();
        }
      } catch (InterruptedException e) {
        // Restores the interrupt flag. The loop ends only when isShutdown is true, which is
        // checked once per pass.
        Thread.currentThread().interrupt();
      }
    }
  }

  @VisibleForTesting
  public static final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
    public final Key key;
    public final boolean isCacheable;

    /**
     * Strong reference to the underlying Resource, so that it outlives the collected
     * EngineResource and can be handed on.
     */
    @Nullable
    public Resource<?> resource;

    public ResourceWeakReference(
        @NonNull Key key,
        @NonNull EngineResource<?> referent,
        @NonNull ReferenceQueue<? super EngineResource<?>> queue,
        boolean isCacheEnabled) {
      super(referent, queue);
      this.key = Preconditions.checkNotNull(key);
      // The resource is kept only when referent.isMemoryCacheable() holds and retention is enabled;
      // isCacheable records referent.isMemoryCacheable() either way.
      this.resource =
          referent.isMemoryCacheable() && isCacheEnabled ? Preconditions.checkNotNull(referent.getResource()) : null;
      isCacheable = referent.isMemoryCacheable();
    }

    public void reset() {
      resource = null;
      clear();
    }
  }

  @VisibleForTesting
  public interface CleanupListener {
    void onCleanup();
  }
}
