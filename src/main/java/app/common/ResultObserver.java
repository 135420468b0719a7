package app.common;

import app.common.k50;

/**
 * Callbacks for an asynchronous source of results.
 */
public interface ResultObserver<T> {
  /**
   * Called with the subscription when observing starts.
   *
   * @param subscription The subscription.
   */
  public void onSubscribe(k50 subscription);

  /**
   * Called when the source completes.
   */
  public void onComplete();

  /**
   * Called when the source fails with the given error.
   */
  public void onError(Throwable error);

  /**
   * Called for each item the source emits.
   */
  public void onNext(T item);
}
