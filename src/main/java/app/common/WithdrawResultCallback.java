/*
 * Turns the reply to the everyday withdraw request into JSON for callback. On success, paid and
 * status are copied into a result bean whose id is set to -1. On failure, only a toast with a
 * withdrawal-failed prefix is shown, and callback is not invoked.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.answer.bean.CocosWithdrawResultBean;
import com.company.android.answercore.answer.bean.RspWithdrawResultBean;
import com.google.gson.Gson;

public final class WithdrawResultCallback extends NetworkCallback<RspWithdrawResultBean> {
  public final LifecycleOwner owner;
  public final Function1<? super String, Unit> callback;

  public WithdrawResultCallback(LifecycleOwner owner, Function1<? super String, Unit> callback) {
    this.owner = owner;
    this.callback = callback;
  }

  /**
   * 请求失败回调
   */
  @Override
  public void showError(@NonNull String errorMessage) {
    ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), "提现失败：" + errorMessage);
  }

  @Override
  public void onSuccess(RspWithdrawResultBean serverData) {
    if (serverData == null) {
      // A null success body returns silently, so callback receives nothing.
      return;
    }
    CocosWithdrawResultBean data = new CocosWithdrawResultBean();
    // The id is -1 for every result built here.
    data.setId(-1);
    data.setPaid(serverData.getPaid());
    data.setStatus(serverData.getStatus());
    String cocosResultJson = new Gson().toJson(data);
    callback.invoke(cocosResultJson);
  }
}
