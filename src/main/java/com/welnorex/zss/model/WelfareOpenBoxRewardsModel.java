/*
 * Pairs gold_num with num, both ints that default to 0. Compared with
 * WelfareOpenBoxFinalRewardsModel it adds the num count.
 */
package com.welnorex.zss.model;

public class WelfareOpenBoxRewardsModel {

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
