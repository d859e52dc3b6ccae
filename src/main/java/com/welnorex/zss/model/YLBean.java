/*
 * Bundles access_key, params, sign and timestamp. The only constructor takes all four at once, and
 * there is no no-arg constructor, so every caller that creates one must supply each value.
 */
package com.welnorex.zss.model;

public class YLBean {
    public String access_key ;
    public String params;
    public String sign;
    public long timestamp;

    /**
     * Stores the arguments as given, with no null or format check. The setters below can replace
     * any field later, and no field is derived from another.
     */
    public YLBean(String access_key, String params, String sign, long timestamp) {
        this.access_key = access_key;
        this.params = params;
        this.sign = sign;
        this.timestamp = timestamp;
    }

    public String getAccess_key() {
        return access_key;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
