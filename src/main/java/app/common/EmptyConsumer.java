/*
 * No-op RxJava consumer of the subscription's Disposable, passed as the onSubscribe handler by
 * subscribeIgnoreError.
 */
package app.common;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EmptyConsumer<T> implements Consumer<Disposable> {
    public static final EmptyConsumer INSTANCE = new EmptyConsumer<Disposable>();

    @Override
    public final void accept(Disposable it) {
    }
}
