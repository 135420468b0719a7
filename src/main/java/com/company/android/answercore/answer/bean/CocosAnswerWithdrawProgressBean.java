/*
 * Describes one withdrawal stage: its id, its amount, how many withdrawals it needs in all, how
 * many are done, and whether it can be withdrawn now. The fields are plain mutable values behind
 * getters and setters, and no method checks them. Nothing keeps the done count at or below the
 * total count, so callers comparing the two must handle done exceeding all. @Keep stops code
 * shrinking from removing or renaming the fields and accessors.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

/**
 * 提现阶段进度
 */
@Keep
public final class CocosAnswerWithdrawProgressBean {

    /**
     * 能否提现
     */
    private boolean canWithdraw;
    /**
     * 全部提现次数
     */
    private int withdrawAllCount;
    /**
     * id
     */
    private int withdrawId;
    /**
     * 提现金额
     */
    private double withdrawAmount;

    /**
     * 完成提现次数
     */
    private int withdrawDoneCount;

    /**
     * Stays false until set, so a freshly built bean reports withdrawal as not allowed.
     */
    public final boolean getCanWithdraw() {
        return canWithdraw;
    }

    public final int getWithdrawAllCount() {
        return withdrawAllCount;
    }

    public final double getWithdrawAmount() {
        return withdrawAmount;
    }

    /**
     * Returns 0 until set, so a new bean reads as no withdrawals completed.
     */
    public final int getWithdrawDoneCount() {
        return withdrawDoneCount;
    }

    public final int getWithdrawId() {
        return withdrawId;
    }

    public final void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
    }

    public final void setWithdrawAllCount(int withdrawAllCount) {
        this.withdrawAllCount = withdrawAllCount;
    }

    public final void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public final void setWithdrawDoneCount(int withdrawDoneCount) {
        this.withdrawDoneCount = withdrawDoneCount;
    }

    public final void setWithdrawId(int withdrawId) {
        this.withdrawId = withdrawId;
    }


    /**
     * Prints all five fields with the id first, which lets a logged bean be matched to its stage.
     */
    @Override
    public String toString() {
        return "CocosAnswerWithdrawProgressBean(withdrawId=" + this.withdrawId + ", withdrawAmount=" + this.withdrawAmount + ", withdrawAllCount=" + this.withdrawAllCount + ", withdrawDoneCount=" + this.withdrawDoneCount + ", canWithdraw=" + this.canWithdraw + ")";
    }
}
