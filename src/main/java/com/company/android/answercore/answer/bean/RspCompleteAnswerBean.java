/*
 * Holds the result of finishing an answer: coin figures, level and rank progress with up_level and
 * up_rank flags, energy, and several doubling values. Most fields are plain ints or booleans that
 * default to 0 or false. The level ids default to 1 because levels count from 1, doubleInterval
 * defaults to 5, and rank starts as an empty string. toString leaves out doubleInterval,
 * intervalDoubleGold, upLevelDoubleCount and intervalDoubleCount, so those values do not appear in
 * logged output.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

@Keep
public final class RspCompleteAnswerBean {

    /**
     * 完成的答题
     */
    private int done;
    /**
     * Kept separate from totalCoin and rank_coin; nothing here derives any one of them from the
     * others.
     */
    private int coin;
    /**
     * Separate from up_rank, so a level change and a rank change are reported independently.
     */
    private boolean up_level;
    /**
     * 当前关卡，从1开始
     */
    private int official_level_id = 1;
    /**
     * 下一关，从1开始
     */
    private int next_official_level_id = 1;
    /**
     * 下一关还剩的答题
     */
    private int next_official_residue_done;
    /*
     * 下一关总共
     */
    private int next_official_residue_all;
    /**
     * 是否升级
     */
    private boolean up_rank;

    /**
     * 能量
     */
    private int energy;
    /**
     * 奖励后的Coin
     */
    private int rank_coin;
    /**
     * Starts empty rather than null, so string calls on getRank() are safe before it is set.
     */
    private String rank = "";
    /**
     * 答题总Coin
     */
    private int totalCoin;
    /**
     * Defaults to 5 when not set, unlike the other counts, which default to 0.
     */
    private int doubleInterval = 5;
    /**
     * 翻倍后的答题
     */
    private int intervalDoubleGold;
    /**
     * 升级翻倍次数
     */
    private int upLevelDoubleCount;
    /**
     * 翻倍后的关卡
     */
    private int levelGold;
    /**
     * Defaults to 0 and, like the doubling fields around it, is left out of toString.
     */
    private int intervalDoubleCount;

    public final int getCoin() {
        return coin;
    }

    public final int getDone() {
        return done;
    }

    public final int getDoubleInterval() {
        return doubleInterval;
    }

    public final int getEnergy() {
        return energy;
    }

    public final int getIntervalDoubleCount() {
        return intervalDoubleCount;
    }

    public final int getIntervalDoubleGold() {
        return intervalDoubleGold;
    }

    public final int getLevelGold() {
        return levelGold;
    }

    public final int getNext_official_level_id() {
        return next_official_level_id;
    }

    public final int getNext_official_residue_all() {
        return next_official_residue_all;
    }

    public final int getNext_official_residue_done() {
        return next_official_residue_done;
    }

    public final int getOfficial_level_id() {
        return official_level_id;
    }

    public final String getRank() {
        return rank;
    }

    public final int getRank_coin() {
        return rank_coin;
    }

    public final int getTotalCoin() {
        return totalCoin;
    }

    public final int getUpLevelDoubleCount() {
        return upLevelDoubleCount;
    }

    /**
     * The underscore getter names getUp_level and getUp_rank follow the field names as written.
     */
    public final boolean getUp_level() {
        return up_level;
    }

    public final boolean getUp_rank() {
        return up_rank;
    }

    public final void setCoin(int coin) {
        this.coin = coin;
    }

    public final void setDone(int done) {
        this.done = done;
    }

    public final void setDoubleInterval(int doubleInterval) {
        this.doubleInterval = doubleInterval;
    }

    public final void setEnergy(int energy) {
        this.energy = energy;
    }

    public final void setIntervalDoubleCount(int intervalDoubleCount) {
        this.intervalDoubleCount = intervalDoubleCount;
    }

    public final void setIntervalDoubleGold(int intervalDoubleGold) {
        this.intervalDoubleGold = intervalDoubleGold;
    }

    public final void setLevelGold(int levelGold) {
        this.levelGold = levelGold;
    }

    public final void setNext_official_level_id(int next_official_level_id) {
        this.next_official_level_id = next_official_level_id;
    }

    public final void setNext_official_residue_all(int next_official_residue_all) {
        this.next_official_residue_all = next_official_residue_all;
    }

    public final void setNext_official_residue_done(int next_official_residue_done) {
        this.next_official_residue_done = next_official_residue_done;
    }

    public final void setOfficial_level_id(int official_level_id) {
        this.official_level_id = official_level_id;
    }

    public final void setRank(String rank) {
        this.rank = rank;
    }

    public final void setRank_coin(int rank_coin) {
        this.rank_coin = rank_coin;
    }

    public final void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }

    public final void setUpLevelDoubleCount(int upLevelDoubleCount) {
        this.upLevelDoubleCount = upLevelDoubleCount;
    }

    public final void setUp_level(boolean up_level) {
        this.up_level = up_level;
    }

    public final void setUp_rank(boolean up_rank) {
        this.up_rank = up_rank;
    }


    /**
     * Lists 13 of the class's fields; add any new field here if it should appear in logs.
     */
    @Override
    public String toString() {
        return "RspCompleteAnswerBean(energy=" + this.energy + ", done=" + this.done + ", totalCoin=" + this.totalCoin + ", coin=" + this.coin + ", up_level=" + this.up_level + ", official_level_id=" + this.official_level_id + ", next_official_level_id=" + this.next_official_level_id + ", next_official_residue_done=" + this.next_official_residue_done + ", next_official_residue_all=" + this.next_official_residue_all + ", up_rank=" + this.up_rank + ", rank_coin=" + this.rank_coin + ", rank='" + this.rank + "', levelGold=" + this.levelGold + ")";
    }
}
