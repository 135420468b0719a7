/*
 * Base for ReactiveSource types whose offer always throws UnsupportedOperationException.
 */
package app.common;

public abstract class QueueBase<T> implements ReactiveSource<T> {

    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }

}
