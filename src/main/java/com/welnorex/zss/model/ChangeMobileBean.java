package com.welnorex.zss.model;

/**
 * Body of POST api/change_mobile/: the new phone number plus the SMS code received for type 4.
 */
public class ChangeMobileBean {

    public String mobile;
    /**
     * Six-character SMS code.
     */
    public String verify_code;

    public ChangeMobileBean(String mobile, String verify_code) {
        this.mobile = mobile;
        this.verify_code = verify_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
