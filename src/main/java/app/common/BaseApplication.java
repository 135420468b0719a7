/*
 * Acts as its own LifecycleOwner and moves its registry straight to RESUMED in onCreate. The shown
 * code never moves it further, so observers registered on the application see it as resumed for
 * the rest of the process.
 */
package app.common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * An Application that is also the process-wide LifecycleOwner, resumed from its creation on.
 */
public class BaseApplication extends Application implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public void onCreate() {
        super.onCreate();
        // ON_RESUME from the initial state passes through CREATED and STARTED, so observers get
        // all three callbacks in order.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
