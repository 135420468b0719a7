package app.common;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * An Observable bound to a DisposableScope: every subscription starts in the scope, so the scope
 * can dispose it, and leaves the scope when the stream ends.
 */
public final class ScopedObservable<T> {
    public final Observable<T> upstream;
    public final DisposableScope scope;

    public ScopedObservable(Observable<T> upstream, DisposableScope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public void subscribe(Observer<? super T> observer) {
        upstream.subscribe(new ScopedObserver<T>(observer, scope));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                Action onComplete, Consumer<? super Disposable> onSubscribe) {
        LambdaObserver<T> observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
        subscribe(observer);
        return observer;
    }

    public static final class ScopedObserver<T> implements Observer<T> {
        public final Observer<? super T> downstream;
        public final DisposableScope scope;

        public ScopedObserver(Observer<? super T> downstream, DisposableScope scope) {
            this.downstream = downstream;
            this.scope = scope;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
            // A downstream that is itself a Disposable is ended through itself, so it reports
            // disposed too.
            scope.onScopeStart(downstream instanceof Disposable ? (Disposable) downstream : d);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            scope.onScopeEnd();
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            scope.onScopeEnd();
            downstream.onComplete();
        }
    }
}
