package com.welnorex.zss.model;

/**
 * Reply of api/extra_reward/ (extra reward after a watched ad). Holds one gold count, which reads 0 until set.
 */
public class GetExtraRewardsModel {

    public int gold_num;

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }
}
