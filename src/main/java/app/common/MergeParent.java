package app.common;

/**
 * The owner of InnerObservers: it receives their values, errors and completions and drains their
 * queues.
 */
public interface MergeParent<T> {
    void innerNext(InnerObserver<T> inner, T value);

    void innerError(InnerObserver<T> inner, Throwable e);

    void innerComplete(InnerObserver<T> inner);

    void drain();
}
