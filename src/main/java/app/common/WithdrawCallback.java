/*
 * Reports the result of a withdraw request. On success it builds a CocosWithdrawResultBean from
 * this callback's id plus the paid and status fields of the response, and passes it to the caller
 * as JSON. On failure it passes a fixed prefix plus the error text to Logger.show and does not
 * invoke the callback.
 */
package app.common;

import kotlin.jvm.functions.Function1;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.answer.bean.CocosWithdrawResultBean;
import com.company.android.answercore.answer.bean.RspWithdrawResultBean;
import com.company.android.answercore.gold.bean.ReqGoldWithdrawBean;
import com.google.gson.Gson;

import kotlin.Unit;

public final class WithdrawCallback extends NetworkCallback<RspWithdrawResultBean> {
    /**
     * The id the request was made with; it is copied into the result so the caller can match the
     * JSON to its request.
     */
    public final int id;
    public final LifecycleOwner owner;
    public final Function1 callback;

    @Override
    public void showError(String errorMessage) {
        Log.d("answercore", "reqAnswerWithdraw onFailure, errorMessage=" + errorMessage);

        Logger.show(AppActivityManager.INSTANCE.getAppContext(), "\u63d0\u73b0\u5931\u8d25\uff1a" + errorMessage);
    }

    @Override
    public void onSuccess(RspWithdrawResultBean data) {
        Log.d("answercore", "reqAnswerWithdraw onSuccess, data=" + data);
        // A null response returns without invoking the callback.
        if (data == null) {
            return;
        }
        CocosWithdrawResultBean cocosWithdrawResultBean = new CocosWithdrawResultBean();
        cocosWithdrawResultBean.setId(id);
        cocosWithdrawResultBean.setPaid(data.getPaid());
        cocosWithdrawResultBean.setStatus(data.getStatus());
        String cocosResultJson = (new Gson()).toJson(cocosWithdrawResultBean);
        Log.d("idiom", "reqAnswerWithdraw onSuccess, cocosResult=" + cocosWithdrawResultBean);
        callback.invoke(cocosResultJson);
    }

    public WithdrawCallback(int id, LifecycleOwner owner, Function1 callback) {
        super();
        this.id = id;
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Delegates to the main constructor; the ReqGoldWithdrawBean argument is not kept.
     */
    public WithdrawCallback(ReqGoldWithdrawBean param, LifecycleOwner owner, int id, Function1<? super String, Unit> callback) {
        this(id, owner, callback);
    }
}
