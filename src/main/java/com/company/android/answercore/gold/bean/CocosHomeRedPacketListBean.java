/*
 * Wraps a list of red-packet entries, each a small holder of an index and an id. The list starts
 * empty, its getter returns that same list, and its setter throws on null before replacing it.
 */
package com.company.android.answercore.gold.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class CocosHomeRedPacketListBean {

    /**
     * Never null through the shown setter, so callers can loop over it without a null check.
     */
    private ArrayList<CocosHomeRedPacketBean> redPkg = new ArrayList<>();

    public final ArrayList<CocosHomeRedPacketBean> getRedPkg() {
        return redPkg;
    }

    public final void setRedPkg(ArrayList<CocosHomeRedPacketBean> redPkg) {
        Intrinsics.checkNotNullParameter(redPkg, "<set-?>");
        this.redPkg = redPkg;
    }

    @Override
    public String toString() {
        return "CocosHomeRedPacketListBean(redPkg=" + redPkg + ")";
    }

    @Keep
    public static final class CocosHomeRedPacketBean {
        private int index;
        private int id;

        public final int getId() {
            return id;
        }

        public final int getIndex() {
            return index;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setIndex(int index) {
            this.index = index;
        }

        @Override
        public String toString() {
            // Prints index before id, matching the field order, which matters to anyone comparing
            // log lines.
            return "CocosHomeRedPacketBean(index=" + index + ", id=" + id + ")";
        }
    }
}
