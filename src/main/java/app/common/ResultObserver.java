package app.common;

import org.reactivestreams.Subscription;

/**
 * Callbacks for an asynchronous source of results.
 */
public interface ResultObserver<T> {
  /**
   * Called with the subscription when observing starts.
   *
   * @param subscription The subscription.
   */
  public void onSubscribe(Subscription subscription);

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
