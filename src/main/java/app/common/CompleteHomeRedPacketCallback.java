/*
 * Adapts the response of the home red-packet completion request to one caller function: on failure
 * it logs, shows the error text as a toast and passes null; on success it passes the response bean
 * on.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.gold.bean.RspCompleteHomeRedPacketBean;

public final class CompleteHomeRedPacketCallback extends NetworkCallback<RspCompleteHomeRedPacketBean> {
    public final LifecycleOwner owner;
    public final Function1<? super RspCompleteHomeRedPacketBean, Unit> callback;

    public CompleteHomeRedPacketCallback(int id, String ecpm, LifecycleOwner owner, Function1<? super RspCompleteHomeRedPacketBean, Unit> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void showError(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Log.d("idiom", "reqCompleteHomeRedPacket onFailure, errorMessage=" + errorMessage);
        ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), errorMessage);
        // Null is what the caller's function receives for any failure reported through showError.
        callback.invoke(null);
    }

    @Override
    public void onSuccess(RspCompleteHomeRedPacketBean data) {
        Log.d("answercore", "reqCompleteHomeRedPacket onSuccess, data=" + data);
        // A null body ends here without invoking the function, so the caller gets no answer in
        // that case.
        if (data == null) {
            return;
        }
        callback.invoke(data);
    }
}
