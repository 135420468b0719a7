/*
 * Singleton that sends the answer-game network requests and routes each response to a callback
 * class, which reports a JSON string or "error" through a Kotlin Function1. Each request method
 * first checks connectivity and login, then takes the global LifecycleOwner from
 * AppActivityManager; when that owner is null nothing is sent and the callback is not called. The
 * request observable comes from an AnswerApi built by NetworkFactory, is composed with
 * LifecycleToast's transformer and is bound to the owner through ScopeBinder before subscribing.
 * The callbacks share state through AnswerTaskManager's home data, and init registers this
 * instance in ComponentRegistry.
 */
package app.common;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.answer.bean.ReqAnswerWithdrawBean;
import com.company.android.answercore.answer.bean.ReqCompleteAnswerBean;
import com.company.android.answercore.answer.bean.ReqFresherRewardBean;

import java.util.Collection;

/**
 * description：答题任务模块
 */
public final class AnswerTaskComponent implements IAnswerTaskComponent {
    /**
     * The single shared instance; the callback classes reach the static helpers below through
     * INSTANCE.
     */
    public static final AnswerTaskComponent INSTANCE = new AnswerTaskComponent();

    @Override
    public void requestAnswerData(Function1 onRspAnswerData) {
        // Offline: a fixed message goes to Logger.show and the callback gets "error". Logged out:
        // "error" without a message. Otherwise HomeDataCallback handles the response.
        if (!NetworkUtils.isConnected()) {
            Logger.show(AppActivityManager.INSTANCE.getAppContext(),
                    "\u7f51\u7edc\u9519\u8bef\uff0c\u65e0\u6cd5\u94fe\u63a5\u5230\u670d\u52a1\u5668");
            onRspAnswerData.invoke("error");
        } else if (!AppConfig.INSTANCE.isLoggedIn()) {
            onRspAnswerData.invoke("error");
        } else {
            // The request is bound to this owner through ScopeBinder, so its result handling
            // is tied to that owner's lifecycle.
            LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
            if (owner != null) {
                Observable observable = AnswerApi.DefaultImpls.getHomeData$default(
                        NetworkFactory.INSTANCE.create(AnswerApi.class), 0, 0, 3, null)
                        .compose(LifecycleToast.Companion.observableTransformer());
                ScopeBinder.bind(observable, owner)
                        .subscribe(new HomeDataCallback(owner, onRspAnswerData));
            }
        }
    }

    @Override
    public void addHpByAd(Function1 onRspAddHpResultByAd) {
        // Unlike requestAnswerData, being offline here only shows the fixed message and does not
        // invoke the callback; a logged-out user still gets "error".
        if (!NetworkUtils.isConnected()) {
            Logger.show(AppActivityManager.INSTANCE.getAppContext(),
                    "\u7f51\u7edc\u9519\u8bef\uff0c\u65e0\u6cd5\u94fe\u63a5\u5230\u670d\u52a1\u5668");
        } else if (!AppConfig.INSTANCE.isLoggedIn()) {
            onRspAddHpResultByAd.invoke("error");
        } else {
            LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
            if (owner != null) {
                Observable observable = AnswerApi.DefaultImpls.addHpByAd$default(
                        NetworkFactory.INSTANCE.create(AnswerApi.class), 0, 0, 3, null)
                        .compose(LifecycleToast.Companion.observableTransformer());
                ScopeBinder.bind(observable, owner)
                        .subscribe(new AddHpByAdCallback(owner, onRspAddHpResultByAd));
            }
        }
    }

    @Override
    public void requestNextQuestion(int ecpm, Function1 onRspNextQuestionData) {
        // Login is checked before connectivity here, so a logged-out user who is also offline gets
        // "error" without the fixed message.
        if (!AppConfig.INSTANCE.isLoggedIn()) {
            onRspNextQuestionData.invoke("error");
        } else if (!NetworkUtils.isConnected()) {
            Logger.show(AppActivityManager.INSTANCE.getAppContext(),
                    "\u7f51\u7edc\u9519\u8bef\uff0c\u65e0\u6cd5\u94fe\u63a5\u5230\u670d\u52a1\u5668");
            onRspNextQuestionData.invoke("error");
        } else {
            LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
            if (owner != null) {
                // The request carries the shared home data's doing value together with the ecpm
                // passed in. NextQuestionCallback then writes the response back into that same
                // home data.
                ReqCompleteAnswerBean reqComplete = new ReqCompleteAnswerBean();
                reqComplete.setDone(AnswerTaskManager.INSTANCE.getHomeDateBean().getDoing());
                reqComplete.setEcpm(ecpm);
                Observable observable = NetworkFactory.INSTANCE.create(AnswerApi.class)
                        .completeAnswer(reqComplete).compose(LifecycleToast.Companion.observableTransformer());
                ScopeBinder.bind(observable, owner)
                        .subscribe(new NextQuestionCallback(ecpm, owner, onRspNextQuestionData));
            }
        }
    }

    @Override
    public int getAdAddEnergy2() {
        // Reads the home data currently held by AnswerTaskManager and sends no request, so the
        // value is only as fresh as the last response stored there.
        return AnswerTaskManager.INSTANCE.getHomeDateBean().getAdAddEnergy();
    }

    @Override
    public void init(Context context) {
        // Registers this singleton under IAnswerTaskComponent's class name so lookups by that
        // interface return it; the context argument is not used.
        ComponentRegistry.INSTANCE.putComponent(IAnswerTaskComponent.class.getName(), this);
    }



    public final void resetNewUserFlag() {
    }

    @Override
    public void requestWithdraw(int id, Function1 onRspWithdraw) {
        // Offline shows the fixed message without invoking the callback. The id is sent in the
        // request and also passed to WithdrawCallback, which copies it into the result.
        if (!NetworkUtils.isConnected()) {
            Logger.show(AppActivityManager.INSTANCE.getAppContext(),
                    "\u7f51\u7edc\u9519\u8bef\uff0c\u65e0\u6cd5\u94fe\u63a5\u5230\u670d\u52a1\u5668");
        } else if (!AppConfig.INSTANCE.isLoggedIn()) {
            onRspWithdraw.invoke("error");
        } else {
            LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
            if (owner != null) {
                ReqAnswerWithdrawBean reqWithdraw = new ReqAnswerWithdrawBean();
                reqWithdraw.setId(id);
                Observable observable = NetworkFactory.INSTANCE.create(AnswerApi.class)
                        .withdraw(reqWithdraw).compose(LifecycleToast.Companion.observableTransformer());
                ScopeBinder.bind(observable, owner)
                        .subscribe(new WithdrawCallback(id, owner, onRspWithdraw));
            }
        }
    }

    @Override
    public void requestFresherReward(int id, Function1 onRspFresherRewardData) {
        if (!NetworkUtils.isConnected()) {
            Logger.show(AppActivityManager.INSTANCE.getAppContext(),
                    "\u7f51\u7edc\u9519\u8bef\uff0c\u65e0\u6cd5\u94fe\u63a5\u5230\u670d\u52a1\u5668");
            onRspFresherRewardData.invoke("error");
        } else if (!AppConfig.INSTANCE.isLoggedIn()) {
            onRspFresherRewardData.invoke("error");
        } else {
            LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
            if (owner != null) {
                // The request body pairs the user id from AppConfig with the id passed in.
                ReqFresherRewardBean reqFresherRewardBean = new ReqFresherRewardBean(AppConfig.INSTANCE.getUserId(), id);
                Observable observable = NetworkFactory.INSTANCE.create(AnswerApi.class)
                        .activation(reqFresherRewardBean).compose(LifecycleToast.Companion.observableTransformer());
                ScopeBinder.bind(observable, owner)
                        .subscribe(new FresherRewardCallback(id, owner, onRspFresherRewardData));
            }
        }
    }

    @Override
    public void requestAnswerRewardList(Function1 onRspAnswerRewardListData) {
    }

    @Override
    public void requestWithdrawRecords(Function1 onRspWithdrawRecordsData) {
        // Offline and logged-out both report "error". WithdrawRecordsCallback converts the record
        // times before passing the JSON on.
        if (!NetworkUtils.isConnected()) {
            Logger.show(AppActivityManager.INSTANCE.getAppContext(),
                    "\u7f51\u7edc\u9519\u8bef\uff0c\u65e0\u6cd5\u94fe\u63a5\u5230\u670d\u52a1\u5668");
            onRspWithdrawRecordsData.invoke("error");
        } else if (!AppConfig.INSTANCE.isLoggedIn()) {
            onRspWithdrawRecordsData.invoke("error");
        } else {
            LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
            if (owner != null) {
                Observable observable = AnswerApi.DefaultImpls.getWithdrawRecords$default(NetworkFactory.INSTANCE.create(AnswerApi.class), 0, 0, 3, null).compose(LifecycleToast.Companion.observableTransformer());
                ScopeBinder.bind(observable, owner).subscribe(new WithdrawRecordsCallback(owner, onRspWithdrawRecordsData));
            }
        }
    }

    @Override
    public void requestLevelList(Function1 onRspLevelListData) {
        // Same gating as the other requests; LevelListCallback reshapes the response into a
        // CocosOfficialLevel before serializing it.
        if (!NetworkUtils.isConnected()) {
            Logger.show(AppActivityManager.INSTANCE.getAppContext(), "\u7f51\u7edc\u9519\u8bef\uff0c\u65e0\u6cd5\u94fe\u63a5\u5230\u670d\u52a1\u5668");
            onRspLevelListData.invoke("error");
        } else if (!AppConfig.INSTANCE.isLoggedIn()) {
            onRspLevelListData.invoke("error");
        } else {
            LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
            if (owner != null) {
                Observable observable = AnswerApi.DefaultImpls.getOfficialLevelList$default(NetworkFactory.INSTANCE.create(AnswerApi.class), 0, 1, null).compose(LifecycleToast.Companion.observableTransformer());
                ScopeBinder.bind(observable, owner).subscribe(new LevelListCallback(owner, onRspLevelListData));
            }
        }
    }

    @Override
    public void requestRankList(Function1 onRspRankListData) {
        // Both the offline and logged-out branches report "error"; RankListCallback forwards the
        // response JSON unchanged.
        Log.d("xxx", "reqRankListData");
        if (!NetworkUtils.isConnected()) {
            Logger.show(AppActivityManager.INSTANCE.getAppContext(), "\u7f51\u7edc\u9519\u8bef\uff0c\u65e0\u6cd5\u94fe\u63a5\u5230\u670d\u52a1\u5668");
            onRspRankListData.invoke("error");
        } else if (!AppConfig.INSTANCE.isLoggedIn()) {
            onRspRankListData.invoke("error");
        } else {
            LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
            if (owner != null) {
                Observable observable = AnswerApi.DefaultImpls.getRankList$default(NetworkFactory.INSTANCE.create(AnswerApi.class), 0, 1, null).compose(LifecycleToast.Companion.observableTransformer());
                ScopeBinder.bind(observable, owner).subscribe(new RankListCallback(owner, onRspRankListData));
            }
        }
    }

    @Override
    public void requestAddOneHp(Function1 onRspAddOneHpResult) {
        // Neither the offline branch nor the logged-out branch invokes the callback, so it is
        // reached only through AddOneHpCallback on a successful response.
        if (!NetworkUtils.isConnected()) {
            Logger.show(AppActivityManager.INSTANCE.getAppContext(), "\u7f51\u7edc\u9519\u8bef\uff0c\u65e0\u6cd5\u94fe\u63a5\u5230\u670d\u52a1\u5668");
        } else if (!AppConfig.INSTANCE.isLoggedIn()) {
        } else {
            LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
            if (owner != null) {
                Observable observable = AnswerApi.DefaultImpls.addOneHp$default(NetworkFactory.INSTANCE.create(AnswerApi.class), 0, 0, 3, null).compose(LifecycleToast.Companion.observableTransformer());
                ScopeBinder.bind(observable, owner).subscribe(new AddOneHpCallback(owner, onRspAddOneHpResult));
            }
        }
    }

    /**
     * Static bridges that let the callback classes call instance methods on a given component.
     */
    public static final void resetOnNext(AnswerTaskComponent self) {
        self.resetNewUserFlag();
    }

    public static final boolean checkNewUser(AnswerTaskComponent self) {
        // HomeDataCallback calls this while building the home data, so the flag is consumed on
        // that response.
        return self.consumeNewUserFlag();
    }

    public static final void refreshIdioms(AnswerTaskComponent self) {
        self.refreshIdiomsIfLow();
    }

    /**
     * Read-and-clear: when AppConfig reports a new user, clearNewUser is called before true is
     * returned, so the flag is consumed by whichever caller sees it first.
     */
    public final boolean consumeNewUserFlag() {
        AppConfig appConfig = AppConfig.INSTANCE;
        boolean isNewUser = appConfig.hasNewUser();
        if (isNewUser) {
            appConfig.clearNewUser();
        }
        return isNewUser;
    }

    // Fetches more idioms once five or fewer are left.
    public final void refreshIdiomsIfLow() {
        AnswerTaskManager manager = AnswerTaskManager.INSTANCE;
        Collection idioms = manager.getHomeDateBean().getIdioms();
        // A null or empty list returns early, so a refill is requested only when 1 to 5 idioms
        // remain.
        boolean isEmpty = idioms == null || idioms.isEmpty();

        if (isEmpty) {
            return;
        }

        if (manager.getHomeDateBean().getIdioms().size() <= 5) {
            LifecycleOwner owner = AppActivityManager.INSTANCE.getGlobalLifecycleOwner();
            if (owner != null) {
                Observable observable = AnswerApi.DefaultImpls.getNewIdiomList$default(
                        NetworkFactory.INSTANCE.create(AnswerApi.class), 0, 0, 3, null)
                        .compose(LifecycleToast.Companion.observableTransformer());
                // IdiomListCallback appends the fetched idioms to the same shared list; no caller
                // callback is involved.
                ScopeBinder.bind(observable, owner)
                        .subscribe(new IdiomListCallback());
            }
        }
    }
}
