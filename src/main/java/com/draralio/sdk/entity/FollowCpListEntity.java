package com.draralio.sdk.entity;

import java.util.List;

/**
 * The answer of a page of the providers a user follows (FOLLOW_CP_LIST).
 */
public class FollowCpListEntity extends BaseEntity {
    public List<Provider> data;

    public List<Provider> getData() {
        return data;
    }
}
