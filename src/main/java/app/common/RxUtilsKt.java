/*
 * Helpers for running an Observable tied to a lifecycle. bindScope moves subscription work to the
 * IO scheduler and delivery to the Android main thread, then wraps the stream through ScopeBinder
 * with the owner. subscribeIgnoreError subscribes such a ScopedObservable with only an item
 * consumer and passes no-op handlers for error, completion and subscribe.
 */
package app.common;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

public final class RxUtilsKt {
    public static final <T> ScopedObservable<T> bindScope(Observable<T> observable, LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(observable, "$this$bindScope");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Observable<T> stage = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(stage, "this.subscribeOn(Schedul…dSchedulers.mainThread())");
        return ScopeBinder.bind(stage, owner);
    }

    public static final <T> Disposable subscribeIgnoreError(ScopedObservable<T> observable, Consumer<T> consumer) {
        Intrinsics.checkNotNullParameter(observable, "$this$subscribeIgnoreError");
        Intrinsics.checkNotNullParameter(consumer, "consumer");

        // Supplying an error consumer means errors end the stream without reaching the caller and
        // without RxJava's missing-handler error.
        Disposable dis = observable.subscribe(consumer, ErrorIgnoringConsumer.INSTANCE, EmptyAction.INSTANCE, EmptyConsumer.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(dis, "this.subscribe(consumer, {}, {}, {})");
        return dis;
    }
}
