/*
 * Wraps one mutable IdiomBean list that starts empty; the getter hands out that same list, and the
 * setter throws on null before replacing it.
 */
package com.company.android.answercore.answer.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class RspIdiomListBean {
    private ArrayList<IdiomBean> idioms = new ArrayList<>();
    public final ArrayList<IdiomBean> getIdioms() {
        return this.idioms;
    }
    public final void setIdioms(ArrayList<IdiomBean> idioms) {
        Intrinsics.checkNotNullParameter(idioms, "<set-?>");
        this.idioms = idioms;
    }
}
