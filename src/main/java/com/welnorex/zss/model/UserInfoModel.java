/*
 * Gathers profile fields: username, nickname, avatar, two int ids, a display flag, alipay_account,
 * a money value kept as text, a gold count, sex as an int and a nested Bind. Each field has a
 * pass-through getter and setter. Strings start null, ints 0 and the flag false, and nothing is
 * checked on write. Bind is a non-static inner class, so each Bind instance belongs to an
 * enclosing UserInfoModel.
 */
package com.welnorex.zss.model;

public class UserInfoModel {

    public String username;
    public String nickname;
    public String avatar;
    /**
     * id and show_id are separate ints, and nothing in this class ties one to the other.
     */
    public int id;
    public boolean is_display;
    public int show_id;
    public String alipay_account;
    /**
     * surplus_money is a String while gold_num below is an int. Any arithmetic on it needs
     * parsing, and the caller must handle a null or non-numeric value.
     */
    public String surplus_money;
    public int gold_num;
    /**
     * bind is null until set, so calling getBind().getQq() on a fresh instance throws
     * NullPointerException.
     */
    public Bind bind;
    public int sex;


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIs_display() {
        return is_display;
    }

    public void setIs_display(boolean is_display) {
        this.is_display = is_display;
    }

    public int getShow_id() {
        return show_id;
    }

    public void setShow_id(int show_id) {
        this.show_id = show_id;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getSurplus_money() {
        return surplus_money;
    }

    public void setSurplus_money(String surplus_money) {
        this.surplus_money = surplus_money;
    }

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }

    public Bind getBind() {
        return bind;
    }

    public void setBind(Bind bind) {
        this.bind = bind;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * As a non-static inner class, a Bind needs an outer instance to be created, as in user.new
     * Bind(), and it keeps a hidden reference to that object. It is a different type from
     * WelfareModel.Bind even though the fields are the same.
     */
    public class Bind {

        public String qq;
        public String wx;

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }
    }
}
