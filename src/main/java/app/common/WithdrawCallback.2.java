package app.common;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.answer.bean.CocosWithdrawResultBean;
import com.company.android.answercore.answer.bean.RspWithdrawResultBean;
import com.company.android.answercore.gold.bean.ReqGoldWithdrawBean;
import com.google.gson.Gson;

public final class WithdrawCallback extends NetworkCallback<RspWithdrawResultBean> {
    public final LifecycleOwner owner;
    public final int id;
    public final Callback1<? super String, Unit> callback;

    public WithdrawCallback(ReqGoldWithdrawBean param, LifecycleOwner owner, int id, Callback1<? super String, Unit> callback) {
        super();
        this.owner = owner;
        this.id = id;
        this.callback = callback;
    }

    /**
     * Failure toasts with a "提现失败：" prefix, and the callback is never invoked.
     */
    @Override
    public void showError(String errorMessage) {
        NullChecks.checkNotNullParameter(errorMessage, "errorMessage");
        Log.d("idiom", "reqGoldWithdraw onFailure, errorMessage=" + errorMessage);
        ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), "提现失败：" + errorMessage);
    }

    @Override
    public void onSuccess(RspWithdrawResultBean data) {
        Log.d("answercore", "reqGoldWithdraw onSuccess, data=" + data);
        // A null body ends here and the callback is not called.
        if (data == null) {
            return;
        }
        // The result carries the id given to the constructor, not one from the response, plus the
        // paid and status fields. It is serialized to JSON for the caller.
        CocosWithdrawResultBean cocosResult = new CocosWithdrawResultBean();
        cocosResult.setId(id);
        cocosResult.setPaid(data.getPaid());
        cocosResult.setStatus(data.getStatus());
        String cocosResultJson = new Gson().toJson(cocosResult);
        Log.d("idiom", "reqGoldWithdraw onSuccess, cocosResult=" + cocosResult);
        callback.invoke(cocosResultJson);
    }
}
