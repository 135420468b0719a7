/*
 * Holds the result of completing a welfare red packet: an id, a status code, a withdraw amount,
 * and total and done withdraw counts. Every field is freely settable.
 */
package com.company.android.answercore.welfare.bean;

import androidx.annotation.Keep;

@Keep
public final class CocosCompleteWelfareRedPacketBean {
    /**
     * Defaults to -1 rather than 0, so a bean whose id was never set can be told apart from one
     * that was set to 0.
     */
    private int id = -1; // 领取福利红包的id
    private int status;
    private double withdrawAmount; // 红包提现金额
    /**
     * The two counts are independent ints, and the class stores whatever values are set.
     */
    private int withdrawAllCount; // 提现总数
    private int withdrawAllDone; // 已提现数

    public final int getId() {
        return this.id;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getWithdrawAllCount() {
        return this.withdrawAllCount;
    }

    public final int getWithdrawAllDone() {
        return this.withdrawAllDone;
    }

    public final double getWithdrawAmount() {
        return this.withdrawAmount;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setWithdrawAllCount(int withdrawAllCount) {
        this.withdrawAllCount = withdrawAllCount;
    }

    public final void setWithdrawAllDone(int withdrawAllDone) {
        this.withdrawAllDone = withdrawAllDone;
    }

    public final void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
