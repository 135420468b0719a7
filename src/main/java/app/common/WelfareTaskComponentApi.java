package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The everyday welfare tasks; each callback gets the result as JSON, or "error".
 */
public interface WelfareTaskComponentApi extends Component {
    void fetchEverydayWelfare(Function1<? super String, Unit> onRspEverydayWelfareData);

    void completeWelfareTask(int id, Function1<? super String, Unit> onRspCompleteWelfareTask);

    void withdrawEverydayWelfare(Function1<? super String, Unit> onRspWithdrawEverydayWelfare);
}
