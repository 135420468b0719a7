/*
 * Singleton entry point for three welfare network calls that report to a string callback: fetching
 * the everyday list, completing a task for a red packet, and withdrawing. Each call checks
 * connectivity and login first. It then builds a WelfareService request, applies the shared toast
 * transformer, binds it to the global lifecycle owner, and subscribes a callback class that turns
 * the reply into JSON. The fetch fills WelfareCache, and task completion reads that cache to pick
 * the id. init registers this object in ComponentRegistry.
 */
package app.common;

import io.reactivex.Observable;
import com.company.baselib.network.BaseResponseEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.answer.bean.RspWithdrawResultBean;
import com.company.android.answercore.welfare.bean.ReqCompleteRedPacketBean;
import com.company.android.answercore.welfare.bean.RspWelfareBean;
import com.company.android.answercore.welfare.bean.RspWelfareRedPacketBean;

import java.util.ArrayList;

/**
 * 任务组件
 */
public final class WelfareTaskComponent implements WelfareTaskComponentApi {
  public static final WelfareTaskComponent INSTANCE = new WelfareTaskComponent();

  /**
   * Loads the everyday welfare data.
   *
   * @param onRspEverydayWelfareData receives the data as JSON, or "error"
   */
  @Override
  public void fetchEverydayWelfare(@NonNull Function1<? super String, Unit> onRspEverydayWelfareData) {
    // When offline, a toast is shown and "error" is passed back.
    if (!NetworkUtils.isConnected()) {
      ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), "网络错误，无法链接到服务器");
      onRspEverydayWelfareData.invoke("error");
      return;
    }
    // When not logged in, "error" is passed without a toast.
    if (!AppConfig.INSTANCE.isLoggedIn()) {
      onRspEverydayWelfareData.invoke("error");
      return;
    }
    LifecycleOwner lifecycleOwner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
    // With no global lifecycle owner, nothing is subscribed and the callback is never invoked.
    if (lifecycleOwner != null) {
      Observable<BaseResponseEntity<RspWelfareBean>> observable = WelfareService.Companion.fetchEverydayWelfare(NetworkFactory.INSTANCE.create(WelfareService.class), 0, 0, 3, null)
          .compose(LifecycleToast.Companion.observableTransformer());
      ScopeBinder.bind(observable, lifecycleOwner)
          .subscribe(new EverydayWelfareCallback(lifecycleOwner, onRspEverydayWelfareData));
    }
  }

  /**
   * 完成任务领取红包
   *
   * @param onRspCompleteWelfareTask receives the result as JSON, or "error"
   */
  @Override
  public void completeWelfareTask(int id, @NonNull Function1<? super String, Unit> onRspCompleteWelfareTask) {
    // The holder carries the chosen id through to CompleteRedPacketCallback, which reads it when
    // the reply arrives.
    IntHolder taskInfoHolder = new IntHolder();
    taskInfoHolder.value = id;
    RspWelfareBean data = WelfareCache.INSTANCE.getWelfareData();
    ArrayList<RspWelfareBean.ContentBean> dataArray = data != null ? data.getContents() : null;
    // The first cached task overrides the passed id; for example, a cache of [7 undone, 3 done]
    // with id 5 sends 7. An absent or empty cache keeps 5.
    RspWelfareBean.ContentBean taskInfo = dataArray != null && !dataArray.isEmpty() ? dataArray.get(0) : null;
    if (taskInfo != null) {
      taskInfoHolder.value = taskInfo.getId();
    }
    if (!NetworkUtils.isConnected()) {
      ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), "网络错误，无法链接到服务器");
      // Here the offline path shows the toast only and does not invoke the callback.
      return;
    }
    if (!AppConfig.INSTANCE.isLoggedIn()) {
      onRspCompleteWelfareTask.invoke("error");
      return;
    }
    ReqCompleteRedPacketBean paramBean = new ReqCompleteRedPacketBean();
    paramBean.setId(taskInfoHolder.value);
    Observable<BaseResponseEntity<RspWelfareRedPacketBean>> observable = NetworkFactory.INSTANCE.create(WelfareService.class)
        .completeRedPacket(paramBean).compose(LifecycleToast.Companion.observableTransformer());
    ScopeBinder.bind(observable, AppActivityManager.INSTANCE.getGlobalLifecycleOwner())
        .subscribe(new CompleteRedPacketCallback(taskInfoHolder, onRspCompleteWelfareTask));
  }

  /**
   * 领取每日红包
   * @param onRspWithdrawEverydayWelfare receives the result as JSON, or "error"
   */
  @Override
  public void withdrawEverydayWelfare(@NonNull Function1<? super String, Unit> onRspWithdrawEverydayWelfare) {
    if (!NetworkUtils.isConnected()) {
      ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), "网络错误，无法链接到服务器");
      // As in completeWelfareTask, going offline only shows a toast and leaves the callback
      // uncalled.
      return;
    }
    if (!AppConfig.INSTANCE.isLoggedIn()) {
      onRspWithdrawEverydayWelfare.invoke("error");
      return;
    }
    LifecycleOwner lifecycleOwner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
    Observable<BaseResponseEntity<RspWithdrawResultBean>> observable;
    // With no lifecycle owner, no request is made and the callback is not invoked.
    if (lifecycleOwner != null) {
      observable = WelfareService.Companion.withdrawEverydayWelfare(NetworkFactory.INSTANCE.create(WelfareService.class), 0, 0, 3, null)
          .compose(LifecycleToast.Companion.observableTransformer());
      ScopeBinder.bind(observable, lifecycleOwner)
          .subscribe(new WithdrawResultCallback(lifecycleOwner, onRspWithdrawEverydayWelfare));
    }
  }

  @Override
  public void init(@NonNull Context context) {
    // Registration uses the API interface's class name, so lookups by WelfareTaskComponentApi
    // return this singleton.
    ComponentRegistry.INSTANCE.putComponent(WelfareTaskComponentApi.class.getName(), this);
  }
}
