/*
 * Passes the withdraw-history response to the caller as JSON after multiplying each log's time by
 * 1000. Failure is reported through Logger.show plus an "error" callback.
 */
package app.common;

import kotlin.jvm.functions.Function1;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.answer.bean.RspHistoryRecords;
import com.google.gson.Gson;

import java.util.Iterator;

public final class WithdrawRecordsCallback extends NetworkCallback<RspHistoryRecords> {
    public final LifecycleOwner owner;
    public final Function1 callback;

    @Override
    public void showError(String errorMessage) {
        Log.d("idiom", "reqWithdrawHistoryRecords onFailure, errorMessage=" + errorMessage);
        Logger.show(AppActivityManager.INSTANCE.getAppContext(), errorMessage);
        callback.invoke("error");
    }

    @Override
    public void onSuccess(RspHistoryRecords data) {
        Log.d("answercore", "reqWithdrawHistoryRecords onSuccess, data=" + data);
        if (data == null) {
            // A null response returns without invoking the callback.
            return;
        }

        Iterator iterator = data.getWithdrawLogs().iterator();

        // Seconds to milliseconds.
        while(iterator.hasNext()) {
            RspHistoryRecords.WithdrawLog withdrawLog = (RspHistoryRecords.WithdrawLog)iterator.next();
            // Each log is changed in place, for example 90 becomes 90000, so the JSON serialized
            // from data carries the new values.
            withdrawLog.setTime(withdrawLog.getTime() * 1000);
        }

        String cocosResult = (new Gson()).toJson(data);
        Log.d("idiom", "reqWithdrawHistoryRecords onSuccess, cocosResult=" + cocosResult);
        callback.invoke(cocosResult);
    }

    public WithdrawRecordsCallback(LifecycleOwner owner, Function1 callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
}
