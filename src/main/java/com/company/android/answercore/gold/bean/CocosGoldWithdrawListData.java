/*
 * Holds exchange settings, a gold balance, a withdrawn id and a list of withdrawal options as a
 * mutable bean, reusing the WithdrawList row type nested in RspGoldWithdrawListData. Every field
 * has a plain getter and setter and no method computes anything from the fields.
 */
package com.company.android.answercore.gold.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class CocosGoldWithdrawListData {
    /**
     * These two defaults hold until setExchangeRate or setExchangeAmount replaces them; no code in
     * this class combines them.
     */
    private int exchangeRate = 1000;
    private double exchangeAmount = 0.1;
    private int gold;
    private int withdrawedId;
    /**
     * Each element is a RspGoldWithdrawListData.WithdrawList, so any change to that nested class
     * changes what this list holds.
     */
    private ArrayList<RspGoldWithdrawListData.WithdrawList> withdrawList = new ArrayList<>();

    public final double getExchangeAmount() {
        return this.exchangeAmount;
    }

    public final int getExchangeRate() {
        return this.exchangeRate;
    }

    public final int getGold() {
        return this.gold;
    }

    public final ArrayList<RspGoldWithdrawListData.WithdrawList> getWithdrawList() {
        return this.withdrawList;
    }

    public final int getWithdrawedId() {
        return this.withdrawedId;
    }

    public final void setExchangeAmount(double exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public final void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public final void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * Unlike the similar setters elsewhere, this one has no null check, so after
     * setWithdrawList(null) the getter returns null.
     */
    public final void setWithdrawList(ArrayList<RspGoldWithdrawListData.WithdrawList> withdrawList) {
        this.withdrawList = withdrawList;
    }

    public final void setWithdrawedId(int withdrawedId) {
        this.withdrawedId = withdrawedId;
    }
}
