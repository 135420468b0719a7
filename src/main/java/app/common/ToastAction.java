/*
 * Kotlin Function0 that shows its message as a toast on the current activity when invoked, and
 * does nothing when there is no current activity. NetworkCallback passes it to LifecycleToast with
 * the same text.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;

public final class ToastAction extends Lambda implements Function0 {
    public final String message;

    @Override
    public Object invoke() {
        showToast();
        return Unit.INSTANCE;
    }

    public final void showToast() {
        Activity it = AppActivityManager.INSTANCE.getCurrentActivity();
        if (it != null) {
            ToastUtil.showToast(it, this.message);
        }
    }

    public ToastAction(String message) {
        // The arity passed to Lambda is 0, to match Function0.
        super(0);
        this.message = message;
    }
}
