package com.draralio.sdk.entity.user;

import com.draralio.sdk.entity.BaseEntity;

/**
 * The answer of its request; no field of it is read yet.
 */
public class TokenValidWrapper extends BaseEntity {
}
