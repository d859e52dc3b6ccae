package com.welnorex.zss.model;

/**
 * Reply of api/money_home/. Amounts are in yuan and kept as Strings, like
 * UserInfoModel.surplus_money (Gson also accepts a JSON number into a String field). They may be
 * null and must be parsed before any arithmetic.
 */
public class GetMoneyHomeModel {

    public String today_profit_surplus_money;
    public String surplus_money;
    public String total_cash_withdrawal;

    public String getToday_profit_surplus_money() {
        return today_profit_surplus_money;
    }

    public void setToday_profit_surplus_money(String today_profit_surplus_money) {
        this.today_profit_surplus_money = today_profit_surplus_money;
    }

    public String getSurplus_money() {
        return surplus_money;
    }

    public void setSurplus_money(String surplus_money) {
        this.surplus_money = surplus_money;
    }

    public String getTotal_cash_withdrawal() {
        return total_cash_withdrawal;
    }

    public void setTotal_cash_withdrawal(String total_cash_withdrawal) {
        this.total_cash_withdrawal = total_cash_withdrawal;
    }
}
