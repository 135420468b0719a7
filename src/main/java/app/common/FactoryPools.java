package app.common;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools  {

  /**
   * Restores a pooled object to a reusable state before it goes back into the pool.
   */
  public interface Resetter<T> {

    /** Resets the object. */
    void reset(@NonNull T object);
  }

  /**
   * Interface for the pooled objects. Their state verifier is told when they are taken from or
   * put back into the pool.
   */
  public interface Poolable {
    @NonNull
    StateVerifier getStateVerifier();
  }

  /**
   * An interface that can be used to instantiate instances of T to fill a pool.
   *
   * @param <T> The type of object that this factory can instantiate.
   */
  public interface Factory<T> {

    /**
     * Returns a new instance of the given type.
     * @return A new instance of the given type.
     */
    T create();
  }

  public static final Resetter<Object> EMPTY_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
          // Do nothing.
        }
      };

  // One shared no-op resetter serves every type.
  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> Resetter<T> noopResetter() {
    return (Resetter<T>) EMPTY_RESETTER;
  }


  /**
   * Returns a pool that creates new objects if the pool is empty.
   *
   * @param size The maximum number of objects held by the pool.
   * @param factory The factory to use to allocate the objects of this type if the pool is empty.
   */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(
      int size, @NonNull Factory<T> factory) {
    // The synchronized delegate lets several threads acquire and release at once.
    return withFactory(new Pools.SynchronizedPool<T>(size), factory);
  }

  /**
   * Returns a pool that creates new objects if the pool is empty. The {@link Resetter} resets
   * each object that is put back into the pool.
   *
   * @param pool The pool to use as the delegate pool.
   * @param factory The factory to use to allocate the objects of this type if the pool is empty.
   * @param resetter The resetter to use to reset the state of the object put to the pool.
   */
  @NonNull
  public static <T> Pools.Pool<T> withFactoryAndResetter(
      @NonNull Pools.Pool<T> pool,
      @NonNull Factory<T> factory,
      @NonNull Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  /**
   * Returns a pool that creates new objects if the pool is empty.
   *
   * @param pool The pool to use as the delegate pool.
   * @param factory The factory to use to allocate the objects of this type if the pool is empty.
   */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> withFactory(
      @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
    return withFactoryAndResetter(pool, factory, FactoryPools.<T>noopResetter());
  }

  /**
   * Wraps a delegate pool. When the delegate is empty, acquire() creates a new object instead of
   * returning null. release() marks the object and resets it on the way back in.
   */
  public static final class FactoryPool<T> implements Pools.Pool<T> {
    public final Factory<T> factory;
    public final Resetter<T> resetter;
    public final Pools.Pool<T> pool;

    public FactoryPool(
        @NonNull Pools.Pool<T> pool,
        @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // The delegate returns null when empty, and only then is the factory called.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Marking the object not released on every acquire lets its verifier catch use after a later
      // release.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setReleased(false /*isReleased*/);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // The object is marked released before the reset, while still in the caller's hands.
      if (instance instanceof Poolable) {
        ((Poolable) instance)
            .getStateVerifier()
            .setReleased(true /*isReleased*/);
      }
      resetter.reset(instance);
      // Returns false when the delegate is full, in which case the object is dropped but has still
      // been reset.
      return pool.release(instance);
    }
  }

  /**
   * Returns a pool to store {@link List} objects that can have arbitrary length.
   *
   * <p>Lists obtained from the pool will be empty but may have excess capacity from previous uses.
   *
   * @return The new list pool.
   * @param <T> The specific type of list held by this pool.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> createDefaultListPool() {
    // At most 20 lists are kept. Extra released lists are discarded.
    return createListPool(20 /*maxPoolSize*/);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> createListPool(int maxPoolSize) {
    return FactoryPools.withFactoryAndResetter(
        new Pools.SynchronizedPool<List<T>>(maxPoolSize),
        new Factory<List<T>>() {
          @NonNull
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(@NonNull List<T> object) {
            // Clearing on release is what makes acquired lists empty, while their capacity is
            // kept.
            object.clear();
          }
        });
  }
}
