package app.common;

import org.reactivestreams.Subscription;

/**
 * Combines ReactiveSource and Subscription and declares no members of its own.
 */
public interface SharedSubscriber<T> extends ReactiveSource<T>, Subscription {
}
