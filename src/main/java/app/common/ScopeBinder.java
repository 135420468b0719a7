package app.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.company.baselib.api.rxlife.LifecycleScope;

import io.reactivex.Observable;

/**
 * Binds an Observable to a LifecycleOwner: its subscriptions are disposed when the owner is
 * destroyed.
 */
public final class ScopeBinder {
    public static <T> ScopedObservable<T> bind(Observable<T> observable, LifecycleOwner owner) {
        return new ScopedObservable<>(observable, LifecycleScope.create(owner, Lifecycle.Event.ON_DESTROY));
    }
}
