/*
 * RxJava error consumer that does nothing, so errors reaching subscribeIgnoreError's subscriptions
 * are dropped.
 */
package app.common;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoringConsumer<T> implements Consumer<Throwable> {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer<Throwable>();

    @Override
    public final void accept(Throwable it) {
    }
}
