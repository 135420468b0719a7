package app.common;

/**
 * Receiver of values followed by a completion signal.
 *
 * @param <T> 值类型
 */
public interface ValueSink<T> {

  void onNext(T value);

  /**
   * Signals that no further values follow.
   */
  void onComplete();

}
