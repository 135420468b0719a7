/*
 * Shared stateless subscription and always-empty fused queue used to finish an observer at once:
 * each static helper passes INSTANCE to onSubscribe before the terminal signal, so the observer
 * sees a subscription that is already disposed.
 */
package app.common;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;

/**
 * Stateless disposable that is also an always-empty queue; INSTANCE reports disposed, NEVER does not.
 */
public enum EmptyDisposable implements ReactiveSource<Object> {
  INSTANCE,
  NEVER;


  public static void completeCompletable(CompletableObserver observer) {
    observer.onSubscribe(INSTANCE);
    observer.onComplete();
  }


  public static void errorObserver(Throwable e, Observer<?> observer) {
    observer.onSubscribe(INSTANCE);
    observer.onError(e);
  }

  public static void errorSingle(Throwable e, SingleObserver<?> observer) {
    observer.onSubscribe(INSTANCE);
    observer.onError(e);
  }

  public static void completeObserver(Observer<?> observer) {
    observer.onSubscribe(INSTANCE);
    observer.onComplete();
  }

  public static void errorCompletable(Throwable e, CompletableObserver observer) {
    observer.onSubscribe(INSTANCE);
    observer.onError(e);
  }


  @Override
  public boolean isDisposed() {
    // Only INSTANCE reports disposed; NEVER stands for a subscription that stays live, though
    // dispose has no effect on either.
    return this == INSTANCE;
  }

  @Override
  public void dispose() {
    // nothing to dispose
  }

  @Override
  public Object poll() throws Exception {
    return null;
  }

  @Override
  public boolean isEmpty() {
    return true;
  }

  @Override
  public void clear() {
    // always empty
  }

  @Override
  public int requestFusion(int mode) {
    // only the async mode (2) is supported
    return mode & 2;
  }

  @Override
  public boolean offer(Object value) {
    // The queue is always empty and is only ever drained, so any attempt to enqueue is rejected.
    throw new UnsupportedOperationException("Should not be called!");
  }
}
