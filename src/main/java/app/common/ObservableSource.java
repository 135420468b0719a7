/*
 * Callback-style source that hands its result to an RxJava SingleObserver.
 */
package app.common;

import io.reactivex.SingleObserver;

public interface ObservableSource<T> {
    void subscribe(SingleObserver<? super T> observer);
}
