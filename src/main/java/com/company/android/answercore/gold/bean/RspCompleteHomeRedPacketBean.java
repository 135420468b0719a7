/*
 * Holds two ints returned after completing a red packet, coin and addedCoin, each with a plain
 * getter and setter and both starting at zero.
 */
package com.company.android.answercore.gold.bean;

import androidx.annotation.Keep;

@Keep
public final class RspCompleteHomeRedPacketBean {
    private int coin;
    private int addedCoin;

    public final int getAddedCoin() {
        return addedCoin;
    }

    public final int getCoin() {
        return coin;
    }

    public final void setAddedCoin(int addedCoin) {
        this.addedCoin = addedCoin;
    }

    public final void setCoin(int coin) {
        this.coin = coin;
    }

    @Override
    public String toString() {
        return "RspCompleteHomeRedPacketBean(coin=" + coin + ", addedCoin=" + addedCoin + ')';
    }
}
