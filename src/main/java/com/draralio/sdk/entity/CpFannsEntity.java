package com.draralio.sdk.entity;

/**
 * The answer of a provider's fans (COMMU_USER_FANNS): how many users follow it.
 */
public class CpFannsEntity extends BaseEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String cp_id;
        public int fans_num;

        public int getFans_num() {
            return fans_num;
        }
    }
}
