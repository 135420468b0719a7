/*
 * Holds the energy response: the energy value and a time value for adding energy. Both default to
 * 0, and toString prints them for logging.
 */
package com.company.android.answercore.answer.bean;

import androidx.annotation.Keep;

@Keep
public final class RspAddHp {
    private int energy;
    private int addEnergyTime;

    public final int getAddEnergyTime() {
        return addEnergyTime;
    }

    public final int getEnergy() {
        return energy;
    }

    public final void setAddEnergyTime(int addEnergyTime) {
        this.addEnergyTime = addEnergyTime;
    }

    public final void setEnergy(int energy) {
        this.energy = energy;
    }




    /**
     * The label in this string differs from the class name, so search logs for the printed name.
     */
    @Override
    public String toString() {
        return "RspAddOneHp(energy=" + this.energy + ", addEnergyTime=" + this.addEnergyTime + ")";
    }
}
