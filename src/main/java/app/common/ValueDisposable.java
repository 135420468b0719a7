package app.common;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Disposable holding a single non-null value that is released once on dispose.
 *
 * @param <T> the value type
 */
public abstract class ValueDisposable<T> extends AtomicReference<T> implements Disposable {


  public ValueDisposable(T value) {
    super(ObjectHelper.requireNonNull(value, "value is null"));
  }

  @Override
  public final void dispose() {
    // get() skips the swap once disposed. getAndSet(null) makes release run at most once, even
    // with concurrent dispose calls.
    if (get() != null) {
      T o = getAndSet(null);
      if (o != null) {
        release(o);
      }
    }
  }

  public abstract void release(T value);

  @Override
  public final boolean isDisposed() {
    return get() == null;
  }

}
