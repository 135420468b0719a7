/*
 * Withdrawal list response: an overall done value plus one AnswerWithdrawBean per stage, each
 * stage with an amount, a done value, an id and a status. Every int field starts at -1 rather than
 * 0, so an unfilled value can be told apart from a real 0. The list starts empty and non-null.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 提现列表
 */
@Keep
public final class RspAnswerWithdrawListBean {
    /**
     * 提现总体进度
     */
    private int done = -1;
    /**
     * 各个阶段的提现
     */
    private ArrayList<AnswerWithdrawBean> withdrawList = new ArrayList<>();

    /**
     * Returns -1 until set.
     */
    public final int getDone() {
        return done;
    }

    public final ArrayList<AnswerWithdrawBean> getWithdrawList() {
        return withdrawList;
    }

    public final void setDone(int done) {
        this.done = done;
    }

    public final void setWithdrawList(ArrayList<AnswerWithdrawBean> withdrawList) {
        this.withdrawList = withdrawList;
    }

    /**
     * 每个阶段的提现
     */
    @Keep
    public static final class AnswerWithdrawBean {
        /**
         * Amount is a double, so exact equality checks on it can fail from rounding.
         */
        private double amount;
        private int done = -1;
        private int id = -1;
        /**
         * Returns -1 through getStatus until set.
         */
        private int status = -1;

        public final double getAmount() {
            return amount;
        }

        public final int getDone() {
            return done;
        }

        public final int getId() {
            return id;
        }

        public final int getStatus() {
            return status;
        }

        public final void setAmount(double amount) {
            this.amount = amount;
        }

        public final void setDone(int done) {
            this.done = done;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setStatus(int status) {
            this.status = status;
        }
    }
}
