package com.welnorex.zss.model;

/**
 * Reply of api/change_mobile/. Same shape as LoginModel but a separate type.
 */
public class ChangeMobileModel {

    /**
     * New bare JWT issued for the changed phone number (no "JWT " prefix).
     */
    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
