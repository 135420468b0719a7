package app.common;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Network requests run on the IO scheduler and answer on the main thread; their error toasts show
 * only while the owner is started, and the same message not again within the given time.
 */
public final class LifecycleToast {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public String lastMessage;
        public long lastShownAt;

        @SuppressWarnings({"rawtypes", "unchecked"})
        public ObservableTransformer observableTransformer() {
            return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        public void show(LifecycleOwner owner, String message, long millis, Function0<Unit> action) {
            if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            if (message.equals(lastMessage) && now - lastShownAt < millis) {
                return;
            }
            lastMessage = message;
            lastShownAt = now;
            action.invoke();
        }
    }
}
