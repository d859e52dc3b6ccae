package com.welnorex.zss.net;

import java.io.IOException;

import k.g0;

/**
 * Receives either a g0 result or the IOException that ended the call.
 */
public interface MyCallBack {
    void onSuccess(g0 response);

    void onError(IOException error);
}
