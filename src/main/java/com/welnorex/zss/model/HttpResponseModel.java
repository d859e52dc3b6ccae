package com.welnorex.zss.model;

/**
 * Envelope of every reply from the app server: {code, msg, data}. Callers use it both with a
 * type argument and raw; a raw use gives data as Object, to be cast to the expected model.
 *
 * @param <T> type of the data payload
 */
public class HttpResponseModel<T> {

    /**
     * 1 means success. -1 from qq_login/wx_login means the third-party account is not yet bound
     * to a phone number. Any other value is a failure described by msg. Reads 0 when absent.
     */
    public int code;
    /**
     * Server message, shown to the user on failure. May be null.
     */
    public String msg;
    /**
     * Payload. Only meaningful when code is 1; may be null otherwise.
     */
    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
