/*
 * Extends ValueSink with a query for whether the sink was disposed.
 */
package app.common;

public interface DisposableSink<T> extends ValueSink<T> {
   boolean isDisposed();
}
