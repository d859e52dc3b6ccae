package com.welnorex.zss.model;

/**
 * Body of POST api/invite/: another user's invitation code.
 */
public class SubmitInvitationCodeBean {

    /**
     * Six characters; the dialog checks only the length.
     */
    public String code;

    public SubmitInvitationCodeBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
