package com.welnorex.zss.model;

/**
 * Reply of api/fixed_red_reward/ (red-packet item of the home news list). Both counts read 0 until set.
 */
public class GetHomeNormalRewardsModel {

    public int gold_num;
    /**
     * How many times this reward has been claimed so far (today), counting this claim.
     */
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
