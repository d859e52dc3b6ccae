package com.draralio.sdk.entity;

/**
 * The answer of a follow check (COMMU_USER_CHECK_FOLLOW): isfollow 1 when the user follows the provider.
 */
public class CpIsFollowEntity extends BaseEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String cp_id;
        public int isfollow;

        public boolean isFollow() {
            return isfollow == 1;
        }
    }
}
