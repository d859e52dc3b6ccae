package com.welnorex.zss.model;

/**
 * Reply of api/fixed_reward/ (home top-right reward) and api/open_box_reward/ (news-list box). Holds one gold count, which reads 0 until set.
 */
public class GetHomeRewardsModel {

    public int gold_num;

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }
}
