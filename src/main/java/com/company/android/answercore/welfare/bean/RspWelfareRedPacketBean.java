/*
 * Carries a red packet's status code, withdraw amount, and total and done withdraw counts. It
 * matches CocosCompleteWelfareRedPacketBean without the id field and adds no checks between the
 * values.
 */
package com.company.android.answercore.welfare.bean;

import androidx.annotation.Keep;

@Keep
public final class RspWelfareRedPacketBean {
    private int status;
    /**
     * A double amount, so values such as 0.1 are held only approximately.
     */
    private double withdrawAmount; // 红包提现金额
    private int withdrawAllCount; // 提现总数
    private int withdrawAllDone; // 已提现数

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
