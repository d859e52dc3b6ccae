package com.welnorex.zss.model;

/**
 * Body of POST api/gold_exchange/: gold to convert into cash.
 */
public class ExchangeBean {

    /**
     * Gold amount; the screen offers 10000, 100000, 200000 or 300000.
     */
    public int gold;

    public ExchangeBean(int gold) {
        this.gold = gold;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
