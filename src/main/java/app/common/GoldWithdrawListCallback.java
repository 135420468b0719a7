/*
 * Turns the gold-withdraw-list response into a JSON string for the caller: on success it copies
 * the response fields into a CocosGoldWithdrawListData and serializes that with Gson, and on
 * failure it toasts the message and passes the string "error".
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.gold.bean.CocosGoldWithdrawListData;
import com.company.android.answercore.gold.bean.RspGoldWithdrawListData;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class GoldWithdrawListCallback extends NetworkCallback<RspGoldWithdrawListData> {
    public final LifecycleOwner owner;
    public final Function1<? super String, Unit> callback;

    public GoldWithdrawListCallback(LifecycleOwner owner, Function1<? super String, Unit> callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void showError(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Log.d("answercore", "reqGoldWithdrawListData onFailure, errorMessage=" + errorMessage);
        ToastUtil.show(AppActivityManager.INSTANCE.getAppContext(), errorMessage);
        // Failure is signalled in-band as the string "error", so a caller tells it apart from a
        // JSON payload by its value.
        callback.invoke("error");
    }

    @Override
    public void onSuccess(RspGoldWithdrawListData data) {
        Log.d("answercore", "reqGoldWithdrawListData onSuccess, data=" + data);
        // Null data returns without invoking the function.
        if (data == null) {
            return;
        }
        CocosGoldWithdrawListData cocosData = new CocosGoldWithdrawListData();
        cocosData.setExchangeRate(data.getExchangeRate());
        cocosData.setExchangeAmount(data.getExchangeAmount());
        cocosData.setGold(data.getGold());
        cocosData.setWithdrawedId(data.getWithdrawedId());
        // The withdraw entries are copied into a fresh ArrayList, so the serialized bean holds its
        // own list rather than the response's.
        ArrayList<RspGoldWithdrawListData.WithdrawList> withdrawList = new ArrayList<>();
        withdrawList.addAll(data.getWithdrawList());
        cocosData.setWithdrawList(withdrawList);
        // Gson serializes the bean's fields into one JSON object, which the caller receives as
        // plain text.
        String cocosResult = new Gson().toJson(cocosData);
        Log.d("answercore", "reqGoldWithdrawListData onSuccess, cocosResult=" + cocosResult);
        callback.invoke(cocosResult);
    }
}
