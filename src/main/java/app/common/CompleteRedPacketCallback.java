/*
 * Handles the reply to the complete-red-packet request. On success it builds a result bean from
 * the server fields plus the task id in holder and serializes it with Gson. It then drops the
 * matching task from the cached welfare list and hands the JSON to callback. On failure it shows a
 * toast and passes "error".
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.annotation.NonNull;

import com.company.android.answercore.welfare.bean.CocosCompleteWelfareRedPacketBean;
import com.company.android.answercore.welfare.bean.RspWelfareBean;
import com.company.android.answercore.welfare.bean.RspWelfareRedPacketBean;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class CompleteRedPacketCallback extends NetworkCallback<RspWelfareRedPacketBean> {
  /**
   * The id is read from the holder when the reply arrives, not when this callback is created.
   */
  public final IntHolder holder;
  public final Function1<? super String, Unit> callback;

  public CompleteRedPacketCallback(IntHolder holder, Function1<? super String, Unit> callback) {
    this.holder = holder;
    this.callback = callback;
  }

  /**
   * 请求失败回调
   */
  @Override
  public void showError(@NonNull String errorMessage) {
    ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), errorMessage);
    callback.invoke("error");
  }

  @Override
  public void onSuccess(RspWelfareRedPacketBean serverData) {
    if (serverData == null) {
      // A null success body returns without invoking callback, so the caller gets neither JSON nor
      // "error".
      return;
    }
    CocosCompleteWelfareRedPacketBean data = new CocosCompleteWelfareRedPacketBean();
    data.setId(holder.value);
    data.setStatus(serverData.getStatus());
    data.setWithdrawAmount(serverData.getWithdrawAmount());
    data.setWithdrawAllCount(serverData.getWithdrawAllCount());
    data.setWithdrawAllDone(serverData.getWithdrawAllDone());
    String cocosResultJson = new Gson().toJson(data);

    RspWelfareBean welfareData = WelfareCache.INSTANCE.getWelfareData();
    if (welfareData != null) {
      ArrayList<RspWelfareBean.ContentBean> contents = welfareData.getContents();
      if (contents != null) {
        // Removes the cached task whose id was just sent.
        for (int i = 0; i < contents.size(); i++) {
          if (contents.get(i).getId() == holder.value) {
            // Breaking right after the removal stops iteration over the shifted list, so only the
            // first entry with that id is removed.
            contents.remove(i);
            break;
          }
        }
      }
    }

    // The cache is updated before callback runs, so anything that reads WelfareCache from inside
    // the callback already sees the task removed.
    callback.invoke(cocosResultJson);
  }
}
