/*
 * Carries a single gold amount, starting at zero, with a getter, a setter and a toString that
 * prints it.
 */
package com.company.android.answercore.gold.bean;

import androidx.annotation.Keep;

@Keep
public final class RspNewUserGoldBean {

    private int gold;

    public final int getGold() {
        return gold;
    }

    public final void setGold(int gold) {
        this.gold = gold;
    }

    @Override
    public String toString() {
        return "RspNewUserGoldBean(gold=" + gold + ')';
    }
}
