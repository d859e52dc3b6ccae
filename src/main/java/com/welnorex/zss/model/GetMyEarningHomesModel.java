package com.welnorex.zss.model;

/**
 * Reply of api/gold_home/: gold earned today and the current gold balance. Both read 0 until set.
 */
public class GetMyEarningHomesModel {

    public int today_profit_gold_num;
    public int gold_num;

    public int getToday_profit_gold_num() {
        return today_profit_gold_num;
    }

    public void setToday_profit_gold_num(int today_profit_gold_num) {
        this.today_profit_gold_num = today_profit_gold_num;
    }

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }
}
