/*
 * Pairs two ints, gold_num and num, through public fields and plain accessors. Both default to 0,
 * and it is a separate type from WelfareOpenBoxRewardsModel even though the shape is the same.
 */
package com.welnorex.zss.model;

public class WatchAdRewardsModel {

    public int gold_num;
    public int num;

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
