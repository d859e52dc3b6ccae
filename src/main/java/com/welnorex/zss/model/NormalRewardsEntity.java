package com.welnorex.zss.model;

/**
 * Content of the fixed red-packet item (type 4) in the home news list. Built locally, not parsed
 * from JSON.
 */
public class NormalRewardsEntity {

    /**
     * Red packets still available today: 15 minus the number already claimed. Shown on the item.
     */
    public int rest;
    /**
     * The only caller passes 500 and nothing reads it back; the meaning (taken to be the gold
     * value of the packet) is a guess.
     */
    public int gold_num;

    public NormalRewardsEntity(int rest, int gold_num) {
        this.rest = rest;
        this.gold_num = gold_num;
    }

    public int getRest() {
        return rest;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }
}
