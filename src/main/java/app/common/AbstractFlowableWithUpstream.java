package app.common;

import io.reactivex.Flowable;

/**
 * A Flowable operator that subscribes to an upstream Flowable.
 */
public abstract class AbstractFlowableWithUpstream<T, R> extends Flowable<R> {
    public final Flowable<T> source;

    public AbstractFlowableWithUpstream(Flowable<T> source) {
        this.source = source;
    }
}
