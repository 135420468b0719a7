/*
 * Holds the official-level list as returned: an official id, a done count, and LevelBean entries,
 * each with an id, an answer_done count and a gold value. CocosOfficialLevel carries its list with
 * this same LevelBean type. The list starts empty and non-null, and the setters store what they
 * are given as is.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class RepOfficialLevel {
    private int officialId;

    private int done;
    /**
     * Starts empty, so iteration before data is set does nothing rather than failing.
     */
    private ArrayList<LevelBean> officialLevels = new ArrayList<>();

    public final int getDone() {
        return done;
    }

    public final int getOfficialId() {
        return officialId;
    }

    public final ArrayList<LevelBean> getOfficialLevels() {
        return officialLevels;
    }

    public final void setDone(int done) {
        this.done = done;
    }

    public final void setOfficialId(int officialId) {
        this.officialId = officialId;
    }

    public final void setOfficialLevels(ArrayList<LevelBean> officialLevels) {
        this.officialLevels = officialLevels;
    }


    /**
     * Prints the entries through ArrayList.toString, which calls each LevelBean.toString.
     */
    @Override
    public String toString() {
        return "RepOfficialLevel(officialLevel=" + this.officialId + ", done=" + this.done + ", officialLevels=" + this.officialLevels + ")";
    }

    /**
     * One level entry, whose three int fields default to 0 until set.
     */
    @Keep
    public static final class LevelBean {
        private int answer_done;
        private int gold;
        private int id;

        public final int getAnswer_done() {
            return answer_done;
        }

        public final int getGold() {
            return gold;
        }

        public final int getId() {
            return id;
        }

        public final void setAnswer_done(int answer_done) {
            this.answer_done = answer_done;
        }

        public final void setGold(int gold) {
            this.gold = gold;
        }

        public final void setId(int id) {
            this.id = id;
        }


        @Override
        public String toString() {
            return "LevelBean(id=" + this.id + ", answer_done=" + this.answer_done + ", gold=" + this.gold + ")";
        }
    }
}
