/*
 * Holds one payload of the current user's name, today's count, rank text and gold, plus a list of
 * per-user RankBean rows that each carry a name, a done count and gold. The outer bean and each
 * row are separate mutable holders with no logic tying fields together. String and list fields
 * start non-null and their setters throw on null, while the int fields start at zero. @Keep on
 * both classes stops code shrinking from removing or renaming them.
 */
package com.company.android.answercore.answer.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class RspRankListBean {
    private String user_name = "";
    private int today_done;
    /**
     * Defaults to the text "0" rather than an empty string, so a rank that was never set still
     * prints as a number.
     */
    private String rank = "0";
    private ArrayList<RankBean> ranking = new ArrayList<>();
    private int gold;//获得金币
    public final String getUser_name() {
        return this.user_name;
    }
    public final int getToday_done() {
        return this.today_done;
    }
    public final String getRank() {
        return this.rank;
    }

    public final int getGold() {
        return gold;
    }

    public final void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * Returns the live list rather than a copy; edits by the caller show up in this bean.
     */
    public final ArrayList<RankBean> getRanking() {
        return this.ranking;
    }
    public final void setUser_name(String user_name) {
        Intrinsics.checkNotNullParameter(user_name, "<set-?>");
        this.user_name = user_name;
    }
    public final void setToday_done(int today_done) {
        this.today_done = today_done;
    }
    public final void setRank(String rank) {
        Intrinsics.checkNotNullParameter(rank, "<set-?>");
        this.rank = rank;
    }
    public final void setRanking(ArrayList<RankBean> ranking) {
        Intrinsics.checkNotNullParameter(ranking, "<set-?>");
        this.ranking = ranking;
    }
    @Override
    public String toString() {
        // The gold field is left out of this text, so logs of this bean show no gold value.
        return "RspRankListBean(user_name='" + this.user_name + "', today_done=" + this.today_done + ", rank='" + this.rank + "', ranking=" + this.ranking + ')';
    }
    @Keep
    public static final class RankBean {
        private String user_name = "";
        private int done;
        private int gold;
        public final String getUser_name() {
            return this.user_name;
        }
        public final int getDone() {
            return this.done;
        }

        public final int getGold() {
            return gold;
        }

        public final void setGold(int gold) {
            this.gold = gold;
        }

        public final void setUser_name(String user_name) {
            Intrinsics.checkNotNullParameter(user_name, "<set-?>");
            this.user_name = user_name;
        }
        public final void setDone(int done) {
            this.done = done;
        }
        @Override
        public String toString() {
            return "RankBean(user_name='" + this.user_name + "', done=" + this.done + ", gold=" + gold + ')';
        }
    }
}
