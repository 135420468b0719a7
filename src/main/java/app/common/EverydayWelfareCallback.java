/*
 * Handles the everyday welfare reply by building a new RspWelfareBean with the server's status and
 * withdraw fields and its tasks reordered. The rebuilt bean is stored in WelfareCache and passed
 * to callback as Gson JSON. On failure it shows a toast and passes "error".
 */
package app.common;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.welfare.bean.RspWelfareBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;

public final class EverydayWelfareCallback extends NetworkCallback<RspWelfareBean> {
  public final LifecycleOwner owner;
  public final Function1<? super String, Unit> callback;

  public EverydayWelfareCallback(LifecycleOwner owner, Function1<? super String, Unit> callback) {
    this.owner = owner;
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
  public void onSuccess(RspWelfareBean serverData) {
    if (serverData == null) {
      return;
    }
    // A fresh bean is built rather than editing serverData, so the cache holds only the four
    // copied fields and the reordered contents.
    RspWelfareBean newData = new RspWelfareBean();
    newData.setStatus(serverData.getStatus());
    newData.setWithdrawAmount(serverData.getWithdrawAmount());
    newData.setWithdrawAllCount(serverData.getWithdrawAllCount());
    newData.setWithdrawAllDone(serverData.getWithdrawAllDone());
    ArrayList<RspWelfareBean.ContentBean> contents = new ArrayList<>();
    // Unfinished tasks first, finished tasks after them.
    Collection<RspWelfareBean.ContentBean> undone = new ArrayList<>();
    // Two passes keep the server order within each group; for example [A done, B undone, C done]
    // becomes [B, A, C].
    for (RspWelfareBean.ContentBean contentBean : serverData.getContents()) {
      if (!contentBean.getDone()) {
        undone.add(contentBean);
      }
    }
    contents.addAll(CollectionsKt.toMutableList(undone));
    Collection<RspWelfareBean.ContentBean> done = new ArrayList<>();
    for (RspWelfareBean.ContentBean contentBean : serverData.getContents()) {
      if (contentBean.getDone()) {
        done.add(contentBean);
      }
    }
    contents.addAll(CollectionsKt.toMutableList(done));
    newData.setContents(contents);
    // The cache keeps this reordered copy, so its first entry is the first unfinished task when
    // one exists; completeWelfareTask relies on that first entry.
    WelfareCache.INSTANCE.setWelfareData(newData);
    String cocosResult = new Gson().toJson(newData);
    callback.invoke(cocosResult);
  }
}
