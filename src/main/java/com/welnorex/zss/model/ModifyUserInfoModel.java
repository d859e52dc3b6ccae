package com.welnorex.zss.model;

/**
 * Reply of the multipart api/user/ update (gender, nickname or avatar).
 */
public class ModifyUserInfoModel {

    /**
     * 1 or 0 as sent by the gender sheet ("男" sends "1", "女" sends "0"). Reads 0 when absent.
     */
    public int sex;
    public String nickname;
    /**
     * URL of the uploaded avatar image.
     */
    public String avatar;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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
}
