package com.welnorex.zss.model;

/**
 * Reply of api/node_red_reward/ (reward ring tap on the short-video screen and the video-news dialog). Holds one gold count, which reads 0 until set.
 */
public class GetNodeRewardModel {

    public int gold_num;

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }
}
