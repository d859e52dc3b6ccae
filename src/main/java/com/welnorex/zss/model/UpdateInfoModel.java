/*
 * Holds two strings, version and content, and two flags, is_update and status, in public fields
 * with pass-through accessors. The strings stay null and the flags false until they are set.
 */
package com.welnorex.zss.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java object serialization, and each of its
 * fields is a String or a boolean.
 */
public class UpdateInfoModel implements Serializable {

    public String version;
    public String content;
    public boolean is_update;
    public boolean status;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The boolean getters add the is prefix to the field name as it stands, which gives
     * isIs_update here and isStatus above.
     */
    public boolean isIs_update() {
        return is_update;
    }

    public void setIs_update(boolean is_update) {
        this.is_update = is_update;
    }
}
