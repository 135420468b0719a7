/*
 * Keeps the latest onNext value; onError drops it, stores the throwable, then calls countDown.
 */
package app.common;

public final class BlockingObserver<T> extends BaseObserver<T> {

    @Override
    public void onError(Throwable throwable) {
        value = null;
        error = throwable;
        countDown();
    }

    @Override
    public void onNext(T value) {
        this.value = value;
    }
}
