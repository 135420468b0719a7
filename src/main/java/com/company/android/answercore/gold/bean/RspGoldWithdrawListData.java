/*
 * Holds a gold withdrawal page's data: exchange rate and amount, the gold balance, a new-user gold
 * amount with a flag showing whether it was drawn, the withdrawn id and a list of WithdrawList
 * options. All fields are plain mutable state with no method deriving one value from another. The
 * nested WithdrawList is also used as the element type of CocosGoldWithdrawListData's list, so
 * both beans share one row shape. Only setWithdrawList checks for null, throwing before it
 * replaces the list.
 */
package com.company.android.answercore.gold.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class RspGoldWithdrawListData {
    /**
     * Defaults stay in place until the setters replace them; this class does not convert between
     * them.
     */
    private int exchangeRate = 1000;
    private double exchangeAmount = 0.1;

    private int gold;
    /**
     * Starts at 3000 and drawedNewUserGold starts false, so a bean never filled reports that
     * amount as still undrawn.
     */
    private int newUserGold = 3000;
    private boolean drawedNewUserGold;
    private int withdrawedId;
    private ArrayList<WithdrawList> withdrawList = new ArrayList<>();

    public final boolean getDrawedNewUserGold() {
        return drawedNewUserGold;
    }

    public final double getExchangeAmount() {
        return exchangeAmount;
    }

    public final int getExchangeRate() {
        return exchangeRate;
    }

    public final int getGold() {
        return gold;
    }

    public final int getNewUserGold() {
        return newUserGold;
    }

    /**
     * Returns the bean's own list, not a copy.
     */
    public final ArrayList<WithdrawList> getWithdrawList() {
        return withdrawList;
    }

    public final int getWithdrawedId() {
        return withdrawedId;
    }

    public final void setDrawedNewUserGold(boolean drawedNewUserGold) {
        this.drawedNewUserGold = drawedNewUserGold;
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

    public final void setNewUserGold(int newUserGold) {
        this.newUserGold = newUserGold;
    }

    public final void setWithdrawList(ArrayList<WithdrawList> withdrawList) {
        Intrinsics.checkNotNullParameter(withdrawList, "<set-?>");
        this.withdrawList = withdrawList;
    }

    public final void setWithdrawedId(int withdrawedId) {
        this.withdrawedId = withdrawedId;
    }

    @Override
    public String toString() {
        return "RspGoldWithdrawListData(exchangeRate=" + exchangeRate + ", exchangeAmount=" + exchangeAmount + ", gold=" + gold + ", newUserGold=" + newUserGold + ", drawedNewUserGold=" + drawedNewUserGold + ", withdrawedId=" + withdrawedId + ", withdrawList=" + withdrawList + ')';
    }

    @Keep
    public static final class WithdrawList {
        private double amount = 0.3;
        private int id;

        public final double getAmount() {
            return amount;
        }

        public final int getId() {
            return id;
        }

        public final void setAmount(double amount) {
            this.amount = amount;
        }

        public final void setId(int id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "WithdrawList(id=" + id + ", amount=" + amount + ')';
        }
    }
}
