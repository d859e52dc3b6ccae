/*
 * Carries three int values, csn, tomorrow_gold_num and gold_num. Each can be reached through its
 * public field or through a plain getter and setter, and any value that is never set stays 0.
 */
package com.welnorex.zss.model;

public class SignInModel {

    public int csn;
    public int tomorrow_gold_num;
    public int gold_num;

    public int getCsn() {
        return csn;
    }

    public void setCsn(int csn) {
        this.csn = csn;
    }

    public int getTomorrow_gold_num() {
        return tomorrow_gold_num;
    }

    public void setTomorrow_gold_num(int tomorrow_gold_num) {
        this.tomorrow_gold_num = tomorrow_gold_num;
    }

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }
}
