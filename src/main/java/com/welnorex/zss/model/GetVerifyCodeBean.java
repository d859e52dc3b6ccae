package com.welnorex.zss.model;

/**
 * Body of POST api/verify_code/: asks the server to send an SMS code to the phone number.
 */
public class GetVerifyCodeBean {

    /**
     * Eleven-digit phone number.
     */
    public String mobile;
    /**
     * Purpose of the code: 1 phone login, 2 WeChat bind-login, 3 QQ bind-login, 4 change phone
     * number.
     */
    public int type;

    public GetVerifyCodeBean(String mobile, int type) {
        this.mobile = mobile;
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
