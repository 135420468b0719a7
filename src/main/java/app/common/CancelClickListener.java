/*
 * Click listener that ignores which view was clicked and calls the static
 * BaseDialogFragment2.dismissDialog. It holds no state, so the one INSTANCE can be shared.
 */
package app.common;

import android.view.View;

/**
 * 对话框的确认按钮点击事件
 */
public final class CancelClickListener implements View.OnClickListener {

    public static final CancelClickListener INSTANCE = new CancelClickListener();

    public CancelClickListener() {
    }

    /**
     * 点击 对话框隐藏
     */
    @Override
    public final void onClick(View v) {
        BaseDialogFragment2.dismissDialog();
    }
}
