package com.draralio.sdk.entity.user;

import com.draralio.sdk.entity.BaseEntity;

/**
 * The answer of the community login: the user's hash, phone and nickname.
 */
public class UserWrapper extends BaseEntity {
    public User data;

    public User getData() {
        return data;
    }

    public static class User {
        public String user_hash;
        public String phone;
        public String nickname;

        public String getUser_hash() {
            return user_hash;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
