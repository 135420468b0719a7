/*
 * Appends newly fetched idioms to the shared idiom list in AnswerTaskManager's home data. There is
 * no caller callback, and a failure is only logged.
 */
package app.common;

import android.util.Log;

import com.company.android.answercore.answer.bean.RspIdiomListBean;

import java.util.Collection;

public final class IdiomListCallback extends NetworkCallback<RspIdiomListBean> {
    @Override
    public void showError(String errorMessage) {
        Log.d("idiom", "reqNewIdiomList onFailure, errorMessage=" + errorMessage);
    }

    @Override
    public void onSuccess(RspIdiomListBean data) {
        Log.d("answercore", "reqNewIdiomList onSuccess, data=" + data);
        if (data == null) {
            return;
        }

        Collection idioms = data.getIdioms();
        boolean isEmpty = idioms == null || idioms.isEmpty();

        // A null or empty idiom list in the response leaves the shared list untouched.
        if (!isEmpty) {
            AnswerTaskManager.INSTANCE.getHomeDateBean().getIdioms().addAll(data.getIdioms());
        }
    }
}
