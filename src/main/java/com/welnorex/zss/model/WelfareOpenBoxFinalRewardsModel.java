/*
 * Wraps a single int gold_num, which is 0 until set, behind a public field and a plain getter and
 * setter.
 */
package com.welnorex.zss.model;

public class WelfareOpenBoxFinalRewardsModel {
    public int gold_num;

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }
}
