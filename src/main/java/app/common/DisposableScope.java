package app.common;

import io.reactivex.disposables.Disposable;

/**
 * Holds the subscriptions of a scope: each starts with onScopeStart and is disposed when the
 * scope ends.
 */
public interface DisposableScope {
    void onScopeStart(Disposable disposable);

    void onScopeEnd();
}
