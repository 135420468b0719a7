/*
 * Declares the gold task requests. Each one takes a Kotlin callback for its response: parsed beans
 * for the home red packet calls and a String for the withdrawal calls.
 */
package app.common;

import com.company.android.answercore.gold.bean.CocosHomeRedPacketListBean;
import com.company.android.answercore.gold.bean.RspCompleteHomeRedPacketBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The gold tasks: home red packets and gold withdrawals.
 */
public interface IGoldTaskComponent extends Component {
    /**
     * The ecpm here is a String, while requestGoldWithdraw takes it as an int.
     */
    void completeHomeRedPacket(int id, String ecpm, Function1<? super RspCompleteHomeRedPacketBean, Unit> onRspHomeRedPacketListData);

    void requestGoldWithdrawList(Function1<? super String, Unit> onRspGoldWithdrawListData);

    void requestGoldWithdraw(int id, int ecpm, Function1<? super String, Unit> onRspGoldWithdraw);

    void requestHomeRedPacketList(Function1<? super CocosHomeRedPacketListBean, Unit> onRspHomeRedPacketListData);
}
