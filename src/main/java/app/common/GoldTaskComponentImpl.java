/*
 * Singleton gold-task component in front of the gold API; init stores the instance in
 * ComponentRegistry. Each request method first checks connectivity and login, then builds a
 * GoldApi call through NetworkFactory, applies the LifecycleToast transformer, binds the
 * observable to the global lifecycle owner with ScopeBinder and subscribes one of the callback
 * classes. That callback turns the response into the value the caller's function expects. The two
 * red-packet methods report early exits by passing null to the caller's function, while the two
 * withdraw methods return without invoking it.
 */
package app.common;

import io.reactivex.Observable;
import com.company.baselib.network.BaseResponseEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.answer.bean.RspWithdrawResultBean;
import com.company.android.answercore.gold.bean.CocosHomeRedPacketListBean;
import com.company.android.answercore.gold.bean.ReqCompleteHomeRedPacketBean;
import com.company.android.answercore.gold.bean.ReqGoldWithdrawBean;
import com.company.android.answercore.gold.bean.RspCompleteHomeRedPacketBean;
import com.company.android.answercore.gold.bean.RspGoldWithdrawListData;

/**
 * 金币任务组件
 */
public final class GoldTaskComponentImpl implements IGoldTaskComponent {
    /**
     * The class holds no state of its own, so each call works only from its arguments and the
     * global singletons it reads.
     */
    public static final GoldTaskComponentImpl INSTANCE = new GoldTaskComponentImpl();

    @Override
    public void completeHomeRedPacket(int id, String ecpm, Function1<? super RspCompleteHomeRedPacketBean, Unit> onRspHomeRedPacketListData) {
        Intrinsics.checkNotNullParameter(ecpm, "ecpm");
        Intrinsics.checkNotNullParameter(onRspHomeRedPacketListData, "onRspHomeRedPacketListData");
        // When offline, a toast is shown and null is passed, the same value
        // CompleteHomeRedPacketCallback passes on a server error, so both cases reach the caller
        // as null.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), "网络错误，无法链接到服务器");
            onRspHomeRedPacketListData.invoke(null);
            return;
        }
        // When not logged in there is no toast, only a null result.
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            onRspHomeRedPacketListData.invoke(null);
            return;
        }
        // This owner goes to ScopeBinder.bind without the null check the withdraw methods make.
        LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
        ReqCompleteHomeRedPacketBean param = new ReqCompleteHomeRedPacketBean();
        param.setId(id);
        // The ecpm string is converted by EcpmReporter.parseEcpm before it goes into the request
        // body, whereas requestGoldWithdraw receives ecpm already as an int.
        param.setEcpm(EcpmReporter.INSTANCE.parseEcpm(ecpm));
        Observable<BaseResponseEntity<RspCompleteHomeRedPacketBean>> observable = NetworkFactory.INSTANCE.create(GoldApi.class).drawRedPacket(param)
                .compose(LifecycleToast.Companion.observableTransformer());
        Intrinsics.checkNotNullExpressionValue(observable, "NetworkFactory.create(Go\u2026.observableTransformer())");
        // The callback delivers the response bean on success and null when showError runs.
        ScopeBinder.bind(observable, owner).subscribe(new CompleteHomeRedPacketCallback(id, ecpm, owner, onRspHomeRedPacketListData));
    }

    @Override
    public void requestGoldWithdrawList(Function1<? super String, Unit> onRspGoldWithdrawListData) {
        Intrinsics.checkNotNullParameter(onRspGoldWithdrawListData, "onRspGoldWithdrawListData");
        // Offline or logged out, this method returns after at most a toast and never invokes the
        // function, so callers get no answer in those cases.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), "网络错误，无法链接到服务器");
            return;
        }
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            return;
        }
        LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
        // A missing global lifecycle owner also ends the request silently, before any network call
        // is built.
        if (owner == null) {
            return;
        }
        Observable<BaseResponseEntity<RspGoldWithdrawListData>> observable = GoldApi.DefaultImpls.reqGoldWithdrawListData$default(NetworkFactory.INSTANCE.create(GoldApi.class), 0, 0, 3, null)
                .compose(LifecycleToast.Companion.observableTransformer());
        Intrinsics.checkNotNullExpressionValue(observable, "NetworkFactory.create(Go\u2026.observableTransformer())");
        // GoldWithdrawListCallback hands the function a JSON string on success and the literal
        // "error" on failure.
        ScopeBinder.bind(observable, owner).subscribe(new GoldWithdrawListCallback(owner, onRspGoldWithdrawListData));
    }

    @Override
    public void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The entry is keyed by the interface's class name rather than this class's name.
        ComponentRegistry.INSTANCE.putComponent(IGoldTaskComponent.class.getName(), this);
    }

    @Override
    public void requestGoldWithdraw(int id, int ecpm, Function1<? super String, Unit> onRspGoldWithdraw) {
        Intrinsics.checkNotNullParameter(onRspGoldWithdraw, "onRspGoldWithdraw");
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), "网络错误，无法链接到服务器");
            return;
        }
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            return;
        }
        // The id and int ecpm are placed into the request body unchanged, with no parsing step.
        ReqGoldWithdrawBean param = new ReqGoldWithdrawBean();
        param.setId(id);
        param.setEcpm(ecpm);
        Log.d("xxx", "reqGoldWithdraw , param=" + param);
        LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
        if (owner == null) {
            return;
        }
        Observable<BaseResponseEntity<RspWithdrawResultBean>> observable = NetworkFactory.INSTANCE.create(GoldApi.class)
                .withdraw(param).compose(LifecycleToast.Companion.observableTransformer());
        Intrinsics.checkNotNullExpressionValue(observable, "NetworkFactory.create(Go\u2026.observableTransformer())");
        ScopeBinder.bind(observable, owner)
                .subscribe(new WithdrawCallback(param, owner, id, onRspGoldWithdraw));
    }

    @Override
    public void requestHomeRedPacketList(Function1<? super CocosHomeRedPacketListBean, Unit> onRspHomeRedPacketListData) {
        Intrinsics.checkNotNullParameter(onRspHomeRedPacketListData, "onRspHomeRedPacketListData");
        // Same early exits as completeHomeRedPacket: a toast plus null when offline, plain null
        // when logged out.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), "网络错误，无法链接到服务器");
            onRspHomeRedPacketListData.invoke(null);
            return;
        }
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            onRspHomeRedPacketListData.invoke(null);
            return;
        }
        LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
        Observable<BaseResponseEntity<CocosHomeRedPacketListBean>> observable = GoldApi.DefaultImpls.reqHomeRedPacketListData$default(NetworkFactory.INSTANCE.create(GoldApi.class), 0, 0, 3, null)
                .compose(LifecycleToast.Companion.observableTransformer());
        Intrinsics.checkNotNullExpressionValue(observable, "NetworkFactory.create(Go\u2026.observableTransformer())");
        // HomeRedPacketListCallback passes the rebuilt list read back from RedPacketCache on
        // success, and null on error.
        ScopeBinder.bind(observable, owner).subscribe(new HomeRedPacketListCallback(owner, onRspHomeRedPacketListData));
    }
}
