package com.draralio.sdk.entity;

import java.io.Serializable;

/**
 * The envelope fields every answer of the SDK's servers has: code (1 is success) and msg.
 */
public class BaseEntity implements Serializable {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
