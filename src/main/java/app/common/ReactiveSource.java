package app.common;

import io.reactivex.disposables.Disposable;

/**
 * Combines FusionQueue and Disposable and adds no members of its own.
 */
public interface ReactiveSource<T> extends FusionQueue<T>, Disposable {
}
