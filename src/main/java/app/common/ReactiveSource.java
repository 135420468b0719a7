package app.common;

import io.reactivex.disposables.Disposable;

/**
 * Combines bq and Disposable and adds no members of its own.
 */
public interface ReactiveSource<T> extends bq<T>, Disposable {
}
