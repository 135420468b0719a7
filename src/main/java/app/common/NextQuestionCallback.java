/*
 * Handles the complete-answer response. It updates energy, progress, coins and level in
 * AnswerTaskManager's home data, posts reward events on RxBus and sends the next idiom to the
 * caller as JSON. After a failure, a normal pass or a caught exception, refreshIdiomsIfLow runs so
 * the shared idiom list is topped up when low; a null response skips it. The callback is invoked
 * only when an idiom is available.
 */
package app.common;

import kotlin.jvm.functions.Function1;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.answer.bean.CocosNextQuestionBean;
import com.company.android.answercore.answer.bean.IdiomBean;
import com.company.android.answercore.answer.bean.RspCompleteAnswerBean;
import com.company.android.answercore.answer.event.OnLevelIntervalRewardEvent;
import com.company.baselib.api.RxBus;
import com.google.gson.Gson;

import java.util.Collection;

public final class NextQuestionCallback extends NetworkCallback<RspCompleteAnswerBean> {
    public final LifecycleOwner owner;
    public final Function1 callback;

    @Override
    public void showError(String errorMessage) {
        Log.d("answercore", "reqCompleteAnswer onFailure, errorMessage=" + errorMessage);
        // Failure does not invoke the caller's callback; it only tops up the idioms if needed.
        AnswerTaskComponent.refreshIdioms(AnswerTaskComponent.INSTANCE);
    }

    @Override
    public void onSuccess(RspCompleteAnswerBean data) {
        Log.d("answercore", "reqCompleteAnswer onSuccess, data=" + data);
        if (data == null) {
            return;
        }

        String result;
        try {
            AnswerTaskManager manager = AnswerTaskManager.INSTANCE;
            manager.getHomeDateBean().setEnergy(data.getEnergy());
            manager.getHomeDateBean().setDoing(data.getDone());
            manager.getHomeDateBean().setCoin(data.getTotalCoin());
            manager.getHomeDateBean().setOfficial_level_id(data.getOfficial_level_id());
            // Stores all minus done as the residue, as HomeDataCallback does; for example, all 20
            // and done 5 stores 15.
            manager.getHomeDateBean().setNext_official_residue_done(data.getNext_official_residue_all() - data.getNext_official_residue_done());
            // A level-up posts LevelRewardEvent. Otherwise a positive interval double count posts
            // OnLevelIntervalRewardEvent; for example, up_level false with count 2 posts the
            // interval event, and count 0 posts neither.
            if (data.getUp_level()) {
                RxBus bus = RxBus.getInstance();
                // The level name is looked up by the new official level id, and a missing entry
                // becomes an empty string.
                String levelName = manager.getLevelNames().get(data.getOfficial_level_id());
                if (levelName == null) {
                    levelName = "";
                }

                String levelGold = String.valueOf(data.getLevelGold());
                int upLevelDoubleCount = data.getUpLevelDoubleCount();
                int intervalDoubleGold = data.getIntervalDoubleGold();
                int intervalDoubleCount = data.getIntervalDoubleCount();
                bus.post2(new LevelRewardEvent(levelName, levelGold, upLevelDoubleCount, intervalDoubleGold, intervalDoubleCount));
            } else if (data.getIntervalDoubleCount() > 0) {
                RxBus bus = RxBus.getInstance();
                int intervalDoubleGold = data.getIntervalDoubleGold();
                int intervalDoubleCount = data.getIntervalDoubleCount();
                bus.post2(new OnLevelIntervalRewardEvent(intervalDoubleGold, intervalDoubleCount));
            }

            // Rank-up is checked separately, so one response can post both a level event and
            // RankUpEvent.
            if (data.getUp_rank()) {
                RxBus bus = RxBus.getInstance();
                String rank = data.getRank();
                int rankCoin = data.getRank_coin();
                bus.post2(new RankUpEvent(rank, rankCoin));
            }

            // GoldCoinEvent is posted only when neither level nor rank rose. Otherwise the coin
            // values are stored in the manager as pending instead of being posted now.
            if (!data.getUp_level() && !data.getUp_rank()) {
                RxBus bus = RxBus.getInstance();
                int totalCoin = data.getTotalCoin();
                int coin = data.getCoin();
                bus.post2(new GoldCoinEvent(totalCoin, coin));
            } else {
                manager.setPendingCoin(data.getCoin());
                manager.setPendingTotalCoin(data.getTotalCoin());
            }

            Collection idioms = manager.getHomeDateBean().getIdioms();
            boolean noIdioms = idioms == null || idioms.isEmpty();

            // With no idiom left, the callback is not invoked for this response.
            if (!noIdioms) {
                CocosNextQuestionBean cocosNextQuestionBean = new CocosNextQuestionBean();
                cocosNextQuestionBean.setCurrLevel(manager.getHomeDateBean().getDoing());
                // The head of the shared list is sent, and removeCurrentIdiom is called only after
                // it has been serialized.
                IdiomBean idiom = (IdiomBean) manager.getHomeDateBean().getIdioms().get(0);
                cocosNextQuestionBean.setIdiom(idiom);
                cocosNextQuestionBean.setUp_level(data.getUp_level());
                cocosNextQuestionBean.setRank(data.getRank());
                cocosNextQuestionBean.setNext_official_level(data.getNext_official_level_id());
                cocosNextQuestionBean.setOfficial_level_id(data.getOfficial_level_id());
                cocosNextQuestionBean.setNext_official_residue_done(data.getNext_official_residue_all()-data.getNext_official_residue_done());
                cocosNextQuestionBean.setNext_official_residue_all(data.getNext_official_residue_all());
                cocosNextQuestionBean.setEnergy(data.getEnergy());
                result = (new Gson()).toJson(cocosNextQuestionBean);
                manager.removeCurrentIdiom();
                Log.d("xxx2", "onRspNextQuestionData result" + result);
                callback.invoke(result);
                // Runs only after the callback returns; if the callback throws, this is skipped
                // and the exception is logged.
                AnswerTaskComponent.resetOnNext(AnswerTaskComponent.INSTANCE);
            } else {
                Log.d("answercore", "onRspNextQuestionData error!  no idiom");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("answercore", "onRspNextQuestionData error!  e=" + e);
        } finally {
            // Runs after removeCurrentIdiom, so the size check sees the list without this
            // question's idiom.
            AnswerTaskComponent.refreshIdioms(AnswerTaskComponent.INSTANCE);
        }

    }

    public NextQuestionCallback(int ecpm, LifecycleOwner owner, Function1 callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
}
