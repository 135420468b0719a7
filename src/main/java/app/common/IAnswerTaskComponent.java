package app.common;

import kotlin.jvm.functions.Function1;

/**
 * The answer tasks the game asks for; each callback gets the result as JSON, or "error".
 */
public interface IAnswerTaskComponent extends Component {
    void requestAnswerData(Function1 onRspAnswerData);

    void addHpByAd(Function1 onRspAddHpResultByAd);

    void requestNextQuestion(int ecpm, Function1 onRspNextQuestionData);

    int getAdAddEnergy2();

    void requestWithdraw(int id, Function1 onRspWithdraw);

    void requestFresherReward(int id, Function1 onRspFresherRewardData);

    void requestAnswerRewardList(Function1 onRspAnswerRewardListData);

    void requestWithdrawRecords(Function1 onRspWithdrawRecordsData);

    void requestLevelList(Function1 onRspLevelListData);

    void requestRankList(Function1 onRspRankListData);

    void requestAddOneHp(Function1 onRspAddOneHpResult);
}
