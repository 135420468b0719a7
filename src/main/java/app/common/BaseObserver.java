package app.common;

import java.util.concurrent.CountDownLatch;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the last value or the error of a stream and opens its latch when the stream ends.
 */
public abstract class BaseObserver<T> extends CountDownLatch implements Observer<T> {
    public T value;
    public Throwable error;

    public BaseObserver() {
        super(1);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        countDown();
    }
}
