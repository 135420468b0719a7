/*
 * Holds one response payload as a mutable bean with a getter and a setter for each field: five int
 * counters, the current and next official level ids, two progress counts toward the next level, a
 * rank string and a list of IdiomBean entries. No method reads or checks another field, so ranges
 * and consistency between the level fields come only from whoever fills the bean. The two object
 * fields start non-null and their setters reject null through Kotlin's Intrinsics check. @Keep
 * stops code shrinking from removing or renaming the class and its members.
 */
package com.company.android.answercore.answer.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 首页数据
 */
@Keep
public final class RspHomeDateBean {
    private int doing;
    private int coin;
    private int energy;
    private int addEnergyTime;
    private int adAddEnergy;
    private int official_level_id;//当前官职id
    private int next_official_level;//预计晋升至的官职id
    /**
     * 距离下一级官爵还要完成多少题目
     */
    private int next_official_residue_done;
    private int next_official_residue_all; // 升级总共要完成多少题目
    /**
     * Starts as an empty string rather than null, and setRank throws on null, so a bean filled
     * only through its setters keeps a non-null rank.
     */
    private String rank = "";
    /**
     * Starts as an empty list, so a bean whose idioms were never set still iterates safely with
     * zero entries.
     */
    private ArrayList<IdiomBean> idioms = new ArrayList<>();
    public final int getAdAddEnergy() {
        return this.adAddEnergy;
    }
    public final int getAddEnergyTime() {
        return this.addEnergyTime;
    }
    public final int getCoin() {
        return this.coin;
    }
    public final int getDoing() {
        return this.doing;
    }
    public final int getEnergy() {
        return this.energy;
    }
    /**
     * Returns the bean's own list, not a copy, so a caller that adds or removes entries changes
     * this bean.
     */
    public final ArrayList<IdiomBean> getIdioms() {
        return this.idioms;
    }
    public final int getNext_official_level() {
        return this.next_official_level;
    }
    public final int getNext_official_residue_all() {
        return this.next_official_residue_all;
    }
    public final int getNext_official_residue_done() {
        return this.next_official_residue_done;
    }
    public final int getOfficial_level_id() {
        return this.official_level_id;
    }
    public final String getRank() {
        return this.rank;
    }
    public final void setAdAddEnergy(int adAddEnergy) {
        this.adAddEnergy = adAddEnergy;
    }
    public final void setAddEnergyTime(int addEnergyTime) {
        this.addEnergyTime = addEnergyTime;
    }
    public final void setCoin(int coin) {
        this.coin = coin;
    }
    public final void setDoing(int doing) {
        this.doing = doing;
    }
    public final void setEnergy(int energy) {
        this.energy = energy;
    }
    public final void setIdioms(ArrayList<IdiomBean> idioms) {
        // The null check runs before the assignment, so a null argument throws and leaves the
        // previous list in place.
        Intrinsics.checkNotNullParameter(idioms, "<set-?>");
        this.idioms = idioms;
    }
    public final void setNext_official_level(int next_official_level) {
        this.next_official_level = next_official_level;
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
        Intrinsics.checkNotNullParameter(rank, "<set-?>");
        this.rank = rank;
    }
    @Override
    public String toString() {
        // Lists every field in declaration order; idioms is printed through the list's own
        // toString, which in turn calls each IdiomBean's toString.
        return "RspHomeDateBean(doing=" + this.doing + ", coin=" + this.coin + ", energy=" + this.energy + ", " +
                "addEnergyTime=" + this.addEnergyTime + ", adAddEnergy=" + this.adAddEnergy + ", official_level_id" +
                "=" + this.official_level_id + ", next_official_level=" + this.next_official_level + ", " +
                "next_official_residue_done=" + this.next_official_residue_done + ", next_official_residue_all=" +
                this.next_official_residue_all + ", rank='" + this.rank + "', idioms=" + this.idioms + ')';
    }
}
