package app.common;

/**
 * Combines QueueDisposableBase and SubscriptionControl and declares no members of its own.
 */
public interface SharedSubscriber<T> extends QueueDisposableBase<T>, SubscriptionControl {
}
