/*
 * Holds the outcome of a withdrawal call as a paid flag and an int status, each with a plain
 * getter and setter.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

/**
 * 答题提现
 */
@Keep
public final class RspWithdrawResultBean {
    private boolean paid;//红包发放成功
    /**
     * Starts at -1 rather than 0, so a status that was never set can be told apart from one set to
     * zero.
     */
    private int status = -1;

    public final boolean getPaid() {
        return this.paid;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setPaid(boolean paid) {
        this.paid = paid;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "RspAnswerWithdrawBean(paid=" + this.paid + ", status=" + this.status + ')';
    }
}
