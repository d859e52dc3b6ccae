package com.welnorex.ylsdk.model;

/**
 * Reply of the YL video open API (NetClient.YLRequestService, which is never built). Nothing
 * reads it, so data is left untyped: Gson fills it with a Map, List, String, Double or Boolean
 * depending on the JSON.
 */
public class YLResponseBean {

    /**
     * Reads 0 when absent. No caller fixes which value means success.
     */
    public int code;
    public String msg;
    public Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
