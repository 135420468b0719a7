/*
 * Holds a mutable list of integer ecpm values under todayEcpms; it starts as an empty list, so the
 * bean holds a non-null list from construction, and setTodayEcpms rejects null with an exception.
 */
package com.company.android.answercore.keyaction;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class AllEcpmBean {
    private ArrayList<Integer> todayEcpms = new ArrayList();

    /**
     * Returns the stored list itself, not a copy, so callers that add to it change this bean.
     */
    public final ArrayList<Integer> getTodayEcpms() {
        return this.todayEcpms;
    }

    public final void setTodayEcpms(ArrayList<Integer> todayEcpms) {
        Intrinsics.checkNotNullParameter(todayEcpms, "<set-?>");
        this.todayEcpms = todayEcpms;
    }

    @Override
    public String toString() {
        return "AllEcpmBean(todayEcpms=" + this.todayEcpms + ')';
    }
}
