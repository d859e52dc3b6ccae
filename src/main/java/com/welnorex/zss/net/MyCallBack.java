/*
 * Receives either a raw OkHttp Response or the IOException raised instead.
 */
package com.welnorex.zss.net;

import java.io.IOException;

import okhttp3.Response;

public interface MyCallBack {
    void onSuccess(Response response);

    void onError(IOException error);
}
