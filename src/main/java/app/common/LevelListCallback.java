/*
 * Converts the official-level response into a CocosOfficialLevel holding done, the official id and
 * the level list, and passes it to the caller as JSON. Failure invokes the callback with "error";
 * no shared state is touched.
 */
package app.common;

import kotlin.jvm.functions.Function1;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.answer.bean.CocosOfficialLevel;
import com.company.android.answercore.answer.bean.RepOfficialLevel;
import com.google.gson.Gson;

public final class LevelListCallback extends NetworkCallback<RepOfficialLevel> {
    public final LifecycleOwner owner;
    public final Function1 callback;

    @Override
    public void showError(String errorMessage) {
        Log.e("xxx", "reqLevelLevelData onFailure, errorMessage=" + errorMessage);
        callback.invoke("error");
    }

    @Override
    public void onSuccess(RepOfficialLevel data) {
        Log.d("xxx", "reqLevelLevelData onSuccess, data=" + data);
        // A null response returns without invoking the callback.
        if (data == null) {
            return;
        }

        CocosOfficialLevel cocosOfficialLevel = new CocosOfficialLevel();
        cocosOfficialLevel.setDone(data.getDone());
        // The response's officialId is sent under the officialLevel name in the JSON.
        cocosOfficialLevel.setOfficialLevel(data.getOfficialId());
        cocosOfficialLevel.setOfficialLevels(data.getOfficialLevels());
        String cocosResult = (new Gson()).toJson(cocosOfficialLevel);
        Log.i("xxx2", "reqLevelLevelData onSuccess, cocosResult=" + cocosResult);
        callback.invoke(cocosResult);
    }

    public LevelListCallback(LifecycleOwner owner, Function1 callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
}
