/*
 * Carries the home screen state: the coin balance, energy and the values tied to adding energy, a
 * new-user flag, and the current and next official level with progress counts toward the next. It
 * also holds a rank label and the idiom puzzle to show. Every field is a plain mutable value with
 * no checks. The rank and idioms fields start non-null, as an empty string and an empty IdiomBean,
 * so reads made before data arrives do not hit null. Their setters accept null, however, and would
 * undo that.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

@Keep
public final class CocosHomeDateBean {

    /**
     * Coin余额
     */
    private int coin;
    /**
     * 生命
     */
    private int energy;
    private int adAddEnergy;
    private int addEnergyTime;
    /**
     * 新用户
     */
    private boolean isNewUser;
    /**
     * The next level and its two residue counts travel together; nothing checks that the done
     * count stays at or below the all count.
     */
    private int next_official_level;
    private int next_official_residue_all;
    private int next_official_residue_done;
    private int official_level_id;
    /**
     * Starts as an empty string rather than null, so string calls on getRank() are safe before
     * data is set.
     */
    private String rank = "";
    private int doing;
    /**
     * Starts as an empty IdiomBean whose lists are empty, so callers can iterate the puzzle before
     * any data arrives.
     */
    private IdiomBean idioms = new IdiomBean();

    public final int getAdAddEnergy() {
        return adAddEnergy;
    }

    public final int getAddEnergyTime() {
        return addEnergyTime;
    }

    public final int getCoin() {
        return coin;
    }

    public final int getDoing() {
        return doing;
    }

    public final int getEnergy() {
        return energy;
    }

    public final IdiomBean getIdioms() {
        return idioms;
    }

    public final int getNext_official_level() {
        return next_official_level;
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

    /**
     * The accessor is named isNewUser to match the boolean field, while its setter is setNewUser.
     */
    public final boolean isNewUser() {
        return isNewUser;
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

    /**
     * Replaces the puzzle object rather than copying it, so later changes to the passed bean show
     * through here.
     */
    public final void setIdioms(IdiomBean idioms) {
        this.idioms = idioms;
    }


    public final void setNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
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
        this.rank = rank;
    }
}
