/*
 * Handles the response of the ad-based HP request. On success it copies the returned energy and
 * add-energy time into AnswerTaskManager's shared home data, then hands the whole response,
 * serialized with Gson, to the caller's callback. On failure it logs and passes the error text to
 * Logger.show without invoking the callback.
 */
package app.common;

import kotlin.jvm.functions.Function1;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.answer.bean.RspAddHp;
import com.google.gson.Gson;

public final class AddHpByAdCallback extends NetworkCallback<RspAddHp> {
    public final LifecycleOwner owner;
    public final Function1 callback;

    @Override
    public void showError(String errorMessage) {
        Log.d("answercore", "reqAddHpByAd onFailure, errorMessage=" + errorMessage);

        Logger.show(AppActivityManager.INSTANCE.getAppContext(), errorMessage);
    }

    @Override
    public void onSuccess(RspAddHp data) {
        Log.i("xxx", "reqAddHpByAd onSuccess, data=" + data);
        // A null response ends here, so the callback is not invoked and the shared home data is
        // left unchanged.
        if (data == null) {
            return;
        }

        AnswerTaskManager manager = AnswerTaskManager.INSTANCE;
        // The shared state is updated before the callback runs, so code reacting to the JSON
        // already sees the new energy values.
        manager.getHomeDateBean().setEnergy(data.getEnergy());
        manager.getHomeDateBean().setAddEnergyTime(data.getAddEnergyTime());
        String cocosResult = (new Gson()).toJson(data);
        Log.d("answercore", "reqAddHpByAd onSuccess, cocosResult=" + cocosResult);
        callback.invoke(cocosResult);
    }

    public AddHpByAdCallback(LifecycleOwner owner, Function1 callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
}
