package com.welnorex.zss.model;

/**
 * Reply of the login endpoints (phone, QQ, WeChat, third-party bind-login).
 */
public class LoginModel {

    /**
     * Bare JWT; callers add the "JWT " prefix before storing it as the Authorization value.
     */
    public String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
