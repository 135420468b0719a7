package app.common;

import com.company.android.answercore.answer.bean.RspHomeDateBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer state between requests: the last home data with its idiom queue, the names of the
 * official levels and the coins held back while a level or rank dialog is pending.
 */
public final class AnswerTaskManager {
    public static final AnswerTaskManager INSTANCE = new AnswerTaskManager();

    public RspHomeDateBean homeDateBean = new RspHomeDateBean();
    public Map<Integer, String> levelNames;
    public int pendingCoin;
    public int pendingTotalCoin;

    public RspHomeDateBean getHomeDateBean() {
        return homeDateBean;
    }

    public void updateHomeDate(RspHomeDateBean data) {
        homeDateBean = data;
    }

    /**
     * Drops the idiom at the head of the queue, the one just handed to the game.
     */
    public void removeCurrentIdiom() {
        if (homeDateBean.getIdioms() != null && !homeDateBean.getIdioms().isEmpty()) {
            homeDateBean.getIdioms().remove(0);
        }
    }

    /**
     * Official level id to its name, from the level_names array (the first entry is level 1).
     */
    public Map<Integer, String> getLevelNames() {
        if (levelNames == null) {
            levelNames = new HashMap<>();
            String[] names = AppActivityManager.INSTANCE.getAppContext().getResources().getStringArray(R.array.level_names);
            for (int i = 0; i < names.length; i++) {
                levelNames.put(i + 1, names[i]);
            }
        }
        return levelNames;
    }

    public void setPendingCoin(int pendingCoin) {
        this.pendingCoin = pendingCoin;
    }

    public void setPendingTotalCoin(int pendingTotalCoin) {
        this.pendingTotalCoin = pendingTotalCoin;
    }
}
