/*
 * Holds a withdrawal history: an id and a list of WithdrawLog records. Each record has an amount,
 * two text fields, a status and a time. The text fields start as empty strings and the list starts
 * empty, so reads before data arrives never see null unless a setter stores null.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class RspHistoryRecords {
    private int id;
    /**
     * Starts empty, so a history with no records iterates zero times.
     */
    private ArrayList<WithdrawLog> withdrawLogs = new ArrayList<>();

    public final int getId() {
        return id;
    }

    public final ArrayList<WithdrawLog> getWithdrawLogs() {
        return withdrawLogs;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setWithdrawLogs(ArrayList<WithdrawLog> withdrawLogs) {
        this.withdrawLogs = withdrawLogs;
    }


    /**
     * One history record; the numeric fields default to 0 until set.
     */
    @Keep
    public static final class WithdrawLog {
        private double amount;
        /**
         * desc and info both start as empty strings rather than null.
         */
        private String desc = "";
        private String info = "";


        private int status;
        /**
         * Stored as a long, so values too large for an int fit; its unit is not fixed here.
         */
        private long time;

        public final double getAmount() {
            return amount;
        }

        public final String getDesc() {
            return desc;
        }

        public final String getInfo() {
            return info;
        }

        public final int getStatus() {
            return status;
        }



        public final long getTime() {
            return time;
        }

        public final void setAmount(double amount) {
            this.amount = amount;
        }

        public final void setDesc(String desc) {
            this.desc = desc;
        }

        public final void setInfo(String info) {
            this.info = info;
        }


        public final void setStatus(int status) {
            this.status = status;
        }


        public final void setTime(long time) {
            this.time = time;
        }
    }
}
