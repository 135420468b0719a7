/*
 * Holds sign-in progress counts and flags together with a list of nested SignInWithdrawBean
 * entries, each carrying an amount, id, status and day. The class only stores what is set. Nothing
 * here ties todayDone to todayNeedDone or gives meaning to any status value.
 */
package com.company.android.answercore.signin.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class RspSignInDataBean {
    private int signinDay;
    private boolean signined;
    private int todayNeedDone;
    private int todayDone;
    /**
     * Starts as an empty list, and setWithdrawList rejects null, so only non-null lists go in
     * through the setter.
     */
    private ArrayList<SignInWithdrawBean> withdrawList = new ArrayList();

    public final int getSigninDay() {
        return this.signinDay;
    }

    public final boolean getSignined() {
        return this.signined;
    }

    public final int getTodayDone() {
        return this.todayDone;
    }

    public final int getTodayNeedDone() {
        return this.todayNeedDone;
    }

    /**
     * Returns the live list, so adding to it or removing from it changes this bean.
     */
    public final ArrayList<SignInWithdrawBean> getWithdrawList() {
        return this.withdrawList;
    }

    public final void setSigninDay(int signinDay) {
        this.signinDay = signinDay;
    }

    public final void setSignined(boolean signined) {
        this.signined = signined;
    }

    public final void setTodayDone(int todayDone) {
        this.todayDone = todayDone;
    }

    public final void setTodayNeedDone(int todayNeedDone) {
        this.todayNeedDone = todayNeedDone;
    }

    public final void setWithdrawList(ArrayList<SignInWithdrawBean> withdrawList) {
        Intrinsics.checkNotNullParameter(withdrawList, "<set-?>");
        this.withdrawList = withdrawList;
    }

    @Keep
    public static final class SignInWithdrawBean {
        /**
         * Stored as a double, so decimal amounts are kept with floating-point rounding; for
         * example, 0.1 + 0.2 is not exactly 0.3.
         */
        private double amount;
        private int id;
        private int status;
        private int day;

        public final double getAmount() {
            return this.amount;
        }

        public final int getDay() {
            return this.day;
        }

        public final int getId() {
            return this.id;
        }

        public final int getStatus() {
            return this.status;
        }

        public final void setAmount(double amount) {
            this.amount = amount;
        }

        public final void setDay(int day) {
            this.day = day;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setStatus(int status) {
            this.status = status;
        }
    }
}
