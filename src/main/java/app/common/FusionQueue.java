package app.common;

import io.reactivex.internal.fuseable.QueueDisposable;

/**
 * The fusion queue of ReactiveSource: RxJava's QueueDisposable, whose two-value offer is not
 * supported by the queues that implement this.
 */
public interface FusionQueue<T> extends QueueDisposable<T> {
    @Override
    default boolean offer(T value, T other) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
