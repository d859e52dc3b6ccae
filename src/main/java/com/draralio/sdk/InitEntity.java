package com.draralio.sdk;

import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.DomainEntity;

/**
 * The answer of the init (config) server.
 */
public class InitEntity extends BaseEntity {
    public DomainEntity data;

    public DomainEntity getData() {
        return data;
    }
}
