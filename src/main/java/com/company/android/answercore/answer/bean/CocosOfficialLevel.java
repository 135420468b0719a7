/*
 * Holds a snapshot of official-level progress: the current level, how many questions of it are
 * done, and the list of per-level entries. It reuses RepOfficialLevel.LevelBean for the list
 * items, so both beans describe levels the same way. The list starts empty and non-null. The
 * getter and setter hand the same list object in and out without copying.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class CocosOfficialLevel {
    private int officialLevel;
    /**
     * 关卡：当前关卡已完成答题数
     */
    private int done;
    /**
     * Starts as an empty list, so getOfficialLevels() can be iterated before data is set.
     */
    private ArrayList<RepOfficialLevel.LevelBean> officialLevels = new ArrayList<>();

    public final int getDone() {
        return done;
    }

    public final int getOfficialLevel() {
        return officialLevel;
    }

    public final ArrayList<RepOfficialLevel.LevelBean> getOfficialLevels() {
        return officialLevels;
    }

    public final void setDone(int done) {
        this.done = done;
    }

    public final void setOfficialLevel(int officialLevel) {
        this.officialLevel = officialLevel;
    }

    public final void setOfficialLevels(ArrayList<RepOfficialLevel.LevelBean> officialLevels) {
        this.officialLevels = officialLevels;
    }


    /**
     * Prints the list through ArrayList.toString, which in turn calls each LevelBean's toString.
     */
    @Override
    public String toString() {
        return "CocosOfficialLevel(officialLevel=" + this.officialLevel + ", done=" + this.done + ", officialLevels=" + this.officialLevels + ")";
    }
}
