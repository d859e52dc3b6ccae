package com.welnorex.zss.model;

/**
 * Body of POST api/cash_withdrawal/: a cash withdrawal to Alipay.
 */
public class WithdrawBean {

    /**
     * Whole yuan; the screen offers 10, 20, 30 or 50.
     */
    public int amount;
    /**
     * The Alipay account cached in the user info; may be null if none was added.
     */
    public String alipay_account;

    public WithdrawBean(int amount, String alipay_account) {
        this.amount = amount;
        this.alipay_account = alipay_account;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }
}
