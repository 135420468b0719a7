/*
 * Reports the fresher-reward response to the caller. Failure logs and invokes the callback with
 * "error"; success serializes the response with Gson and passes the JSON on.
 */
package app.common;

import kotlin.jvm.functions.Function1;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.answer.bean.RspFresherRewardBean;
import com.google.gson.Gson;

public final class FresherRewardCallback extends NetworkCallback<RspFresherRewardBean> {
    public final LifecycleOwner owner;
    public final Function1 callback;

    @Override
    public void showError(String errorMessage) {
        Log.e("xxx", "reqFresherRewardData onFailure, errorMessage=" + errorMessage);
        callback.invoke("error");
    }

    @Override
    public void onSuccess(RspFresherRewardBean data) {
        Log.d("xxx", "reqFresherRewardData onSuccess, data=" + data);
        // A null response returns without invoking the callback.
        if (data == null) {
            return;
        }

        String cocosResult = (new Gson()).toJson(data);
        Log.i("xxx2", "reqFresherRewardData onSuccess, cocosResult=" + cocosResult);
        callback.invoke(cocosResult);
    }

    public FresherRewardCallback(int id, LifecycleOwner owner, Function1 callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
}
