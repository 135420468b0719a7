/*
 * Holds the result of a withdrawal call: the withdrawal id, whether it was paid, and a status
 * code. id and status start at -1 rather than 0, so a bean left unset can be told apart from a
 * real 0. toString prints all three fields for logging.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

/**
 * 提现接口返回
 */
@Keep
public final class CocosWithdrawResultBean {
    /**
     * 提现id
     */
    private int id = -1;
    /**
     * 是否支付
     */
    private boolean paid;
    /**
     * 提现状态
     */
    private int status = -1;

    /**
     * Returns -1 until set.
     */
    public final int getId() {
        return id;
    }

    public final boolean getPaid() {
        return paid;
    }

    /**
     * Returns -1 until set; the codes other than this default are not defined here.
     */
    public final int getStatus() {
        return status;
    }



    public final void setId(int id) {
        this.id = id;
    }

    public final void setPaid(boolean paid) {
        this.paid = paid;
    }


    public final void setStatus(int status) {
        this.status = status;
    }



    @Override
    public String toString() {
        return "CocosWithdrawResultBean(id=" + this.id + ", paid=" + this.paid + ", status=" + this.status + ")";
    }
}
