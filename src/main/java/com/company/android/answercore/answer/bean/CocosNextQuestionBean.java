/*
 * Carries the state returned for the next question: the idiom puzzle, the current and next
 * official levels with progress counts, energy, a level-up flag and a rank label. The fields are
 * plain mutable values behind getters and setters. The non-primitive fields start non-null, and
 * both level ids start at 1, so a bean that was never filled still reads as the first level with
 * an empty puzzle.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

@Keep
public final class CocosNextQuestionBean {
    /**
     * Starts as an empty IdiomBean, so getIdiom() returns empty lists rather than null.
     */
    private IdiomBean idiom = new IdiomBean();
    /**
     * Defaults to 1, matching levels that count from 1, so an unset value still names the first
     * level rather than 0.
     */
    private int official_level_id = 1;

    private int currLevel;
    private int energy;
    private int next_official_residue_all;
    private int next_official_residue_done;
    /**
     * Stays false unless set, so a bean that was not filled reports no level-up.
     */
    private boolean up_level;
    /**
     * Also defaults to 1 for the same reason as official_level_id.
     */
    private int next_official_level = 1;
    private String rank = "";

    public final int getCurrLevel() {
        return currLevel;
    }

    public final int getEnergy() {
        return energy;
    }

    public final IdiomBean getIdiom() {
        return idiom;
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
     * The getter keeps the field's underscore name, so its property name is getUp_level rather
     * than isUp_level.
     */
    public final boolean getUp_level() {
        return up_level;
    }


    public final void setCurrLevel(int currLevel) {
        this.currLevel = currLevel;
    }


    public final void setEnergy(int energy) {
        this.energy = energy;
    }

    public final void setIdiom(IdiomBean idiom) {
        this.idiom = idiom;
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

    public final void setUp_level(boolean up_level) {
        this.up_level = up_level;
    }
}
