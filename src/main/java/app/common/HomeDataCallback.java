/*
 * Handles the home-data response: the data is stored in AnswerTaskManager, then a
 * CocosHomeDateBean is assembled from that shared home data and sent to the callback as JSON.
 * Building it also consumes the new-user flag and calls removeCurrentIdiom on the manager. Failure
 * passes the message to Logger.show and invokes the callback with "error".
 */
package app.common;

import kotlin.jvm.functions.Function1;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.company.android.answercore.answer.bean.CocosHomeDateBean;
import com.company.android.answercore.answer.bean.IdiomBean;
import com.company.android.answercore.answer.bean.RspHomeDateBean;
import com.google.gson.Gson;

public final class HomeDataCallback extends NetworkCallback<RspHomeDateBean> {
    public final LifecycleOwner owner;
    public final Function1 callback;

    @Override
    public void showError(String errorMessage) {
        Log.e("xxx", "homedata error= " + errorMessage);
        Logger.show(AppActivityManager.INSTANCE.getAppContext(), errorMessage);
        callback.invoke("error");
    }

    @Override
    public void onSuccess(RspHomeDateBean data) {
        if (data == null) {
            return;
        }

        AnswerTaskManager manager = AnswerTaskManager.INSTANCE;
        // Every field copied below is read back from the stored home data, so updateHomeDate must
        // run first.
        manager.updateHomeDate(data);
        // Overwrites next_official_residue_done with all minus done; for example, all 10 and done
        // 3 stores 7. NextQuestionCallback stores the same difference.
        manager.getHomeDateBean().setNext_official_residue_done(manager.getHomeDateBean().getNext_official_residue_all() - manager.getHomeDateBean().getNext_official_residue_done());

        // The callback always receives the result, or "" if building it failed.
        String cocosResult = "";
        try {
            CocosHomeDateBean cocosHomeDateBean = new CocosHomeDateBean();
            // checkNewUser clears the flag, so only the first home-data response after the flag is
            // set marks the user as new.
            cocosHomeDateBean.setNewUser(AnswerTaskComponent.checkNewUser(AnswerTaskComponent.INSTANCE));
            cocosHomeDateBean.setDoing(manager.getHomeDateBean().getDoing());
            cocosHomeDateBean.setCoin(manager.getHomeDateBean().getCoin());
            cocosHomeDateBean.setEnergy(manager.getHomeDateBean().getEnergy());
            cocosHomeDateBean.setAdAddEnergy(manager.getHomeDateBean().getAdAddEnergy());
            cocosHomeDateBean.setRank(manager.getHomeDateBean().getRank());
            cocosHomeDateBean.setAddEnergyTime(manager.getHomeDateBean().getAddEnergyTime());
            cocosHomeDateBean.setOfficial_level_id(manager.getHomeDateBean().getOfficial_level_id());
            cocosHomeDateBean.setNext_official_level(manager.getHomeDateBean().getNext_official_level());
            cocosHomeDateBean.setNext_official_residue_done(manager.getHomeDateBean().getNext_official_residue_done());
            cocosHomeDateBean.setNext_official_residue_all(manager.getHomeDateBean().getNext_official_residue_all());
            IdiomBean idiom;
            // A new user gets the guide idiom instead of the first fetched idiom. For other users
            // an empty idiom list makes get(0) throw, and cocosResult stays "".
            if (cocosHomeDateBean.isNewUser()) {
                idiom = IdiomBean.Companion.getGuideIdiomBean();
            } else {
                idiom = (IdiomBean) manager.getHomeDateBean().getIdioms().get(0);
            }

            cocosHomeDateBean.setIdioms(idiom);
            cocosResult = (new Gson()).toJson(cocosHomeDateBean);
            Log.i("xxx2", "homedata cocosResult= " + cocosResult);
            Log.i("zzz", "homedata= " + cocosResult);
            // Runs only after serialization has succeeded, so the JSON already holds the idiom
            // that was read.
            manager.removeCurrentIdiom();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.callback.invoke(cocosResult);
        }
    }

    public HomeDataCallback(LifecycleOwner owner, Function1 callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
}
