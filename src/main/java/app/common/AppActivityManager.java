/*
 * Records the most recently created or resumed Activity through a weak reference, and keeps a list
 * of activities between their start and stop. Both are fed by lifecycle callbacks that init
 * registers on the application. init must run first: until it stores the application,
 * getApplication, getAppContext and getGlobalLifecycleOwner throw
 * UninitializedPropertyAccessException. All state is static and reached through INSTANCE.
 * getStartedActivities ignores its manager argument and returns the static list.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public final class AppActivityManager {
    public static BaseApplication mApplication;
    public static LifecycleOwner mGlobalAppOwner;
    /**
     * Weak, so a finished Activity is not kept alive by this holder; reads may return null after
     * collection.
     */
    public static WeakReference<Activity> currentActivity = new WeakReference(null);
    /**
     * LinkedList with no locking, updated only from the lifecycle callbacks.
     */
    public static final List<Activity> startedActivities = new LinkedList();
    /**
     * Handler bound to the main looper, shared through getMainHandler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final AppActivityManager INSTANCE = new AppActivityManager();

    // Static accessors used by ActivityCallbacks.
    public static final List getStartedActivities(AppActivityManager manager) {
        return startedActivities;
    }

    public static final boolean checkCurrentActivity(AppActivityManager manager, Activity activity) {
        return manager.isCurrentActivity(activity);
    }

    public static final void updateCurrentActivity(AppActivityManager manager, Activity activity) {
        manager.setCurrentActivity(activity);
    }

    public final void init(BaseApplication application) {
        Intrinsics.checkNotNullParameter(application, "application");
        mApplication = application;
        mGlobalAppOwner = application;
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks());
    }

    public final Application getApplication() {
        if (mApplication == null) {
            // This call always throws, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mApplication");
            throw null;
        }

        return mApplication;
    }

    public final void setCurrentActivity(Activity activity) {
        Log.i("AppActivityManager", "set current activity: " + activity);
        if (activity == null) {
            currentActivity = new WeakReference(null);
        } else if (currentActivity.get() == null || currentActivity.get() != activity) {
            currentActivity = new WeakReference(activity);
        }
    }

    public final boolean isCurrentActivity(Activity activity) {
        // Identity comparison; null matches when no activity is set or the referent was collected.
        return (activity == this.getCurrentActivity());
    }

    public final Context getAppContext() {
        if (mApplication == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApplication");
            throw null;
        }

        Context appContext = mApplication.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "mApplication.applicationContext");
        return appContext;
    }

    public final Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public final LifecycleOwner getCurrentLifecycleOwner() {
        Activity activity = this.getCurrentActivity();
        LifecycleOwner owner = null;
        // Returns null unless the current activity passes ActivityUtils.isAlive and implements
        // LifecycleOwner.
        if (ActivityUtils.isAlive(activity) && activity instanceof LifecycleOwner) {
            owner = (LifecycleOwner) activity;
        }

        return owner;
    }

    public final LifecycleOwner getGlobalLifecycleOwner() {
        if (mGlobalAppOwner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGlobalAppOwner");
            throw null;
        }

        return mGlobalAppOwner;
    }

    public final Handler getMainHandler() {
        return mainHandler;
    }

    public static final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Log.i("AppActivityManager", "activity onCreate: " + activity);
            // Both create and resume set the current activity. Example: A is resumed and then B is
            // created, so B is current. If B is then destroyed, the current activity becomes null,
            // not A, until A resumes again.
            updateCurrentActivity(AppActivityManager.INSTANCE, activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Log.i("AppActivityManager", "activity onActivityStarted: " + activity);
            // Paired with removal in onActivityStopped; List.remove drops only the first matching
            // entry.
            getStartedActivities(AppActivityManager.INSTANCE).add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {

            Intrinsics.checkNotNullParameter(activity, "activity");
            Log.i("AppActivityManager", "activity onResume: " + activity);
            updateCurrentActivity(AppActivityManager.INSTANCE, activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Log.i("AppActivityManager", "activity onPause: " + activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Log.i("AppActivityManager", "activity onActivityStopped:  " + activity);
            getStartedActivities(AppActivityManager.INSTANCE).remove(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            Log.i("AppActivityManager", "activity onActivitySaveInstanceState:  " + activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Log.i("AppActivityManager", "activity onDestroy:  " + activity);
            AppActivityManager manager = AppActivityManager.INSTANCE;
            // Clears only when the destroyed activity is the current one, so destroying a
            // background activity leaves the current one in place.
            if (checkCurrentActivity(manager, activity)) {
                updateCurrentActivity(manager, null);
            }

        }
    }
}
