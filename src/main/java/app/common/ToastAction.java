package app.common;

import android.app.Activity;

public final class ToastAction extends Lambda implements Callback2 {
    public final String message;

    @Override
    public Object invoke() {
        showToast();
        return Unit.INSTANCE;
    }

    public final void showToast() {
        // Shows nothing if no activity is current when this runs.
        Activity it = AppActivityManager.INSTANCE.getCurrentActivity();
        if (it != null) {
            ToastUtil.showToast(it, this.message);
        }
    }

    public ToastAction(String $message) {
        // 0 is the arity of invoke().
        super(0);
        this.message = $message;
    }
}
