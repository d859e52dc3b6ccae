package com.draralio.sdk.net.listinfo;

/**
 * What a list model tells its handler besides the page: the load type on success (extra data), or
 * a status and error code on failure.
 */
public class ExtraInfo {

    private Object mExtraData;
    private int mStatus;
    private String mErrorCode;

    public Object getExtraData() {
        return mExtraData;
    }

    public void setExtraData(Object extraData) {
        mExtraData = extraData;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }
}
