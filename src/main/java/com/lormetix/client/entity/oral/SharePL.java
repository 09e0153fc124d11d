/*
 * Carries the common BaseData reply fields plus one DataBean with two int energy values.
 */
package com.lormetix.client.entity.oral;

import com.lormetix.client.entity.BaseData;

/**
 * The energy after a reward.
 */
public class SharePL extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both ints read 0 when never set, so a missing value looks like zero; nothing here
         * relates newEnergy to energy.
         */
        private int energy;
        private int newEnergy;

        public int getEnergy() {
            return energy;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }

        public int getNewEnergy() {
            return newEnergy;
        }

        public void setNewEnergy(int newEnergy) {
            this.newEnergy = newEnergy;
        }
    }
}
