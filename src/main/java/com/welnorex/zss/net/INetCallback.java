/*
 * Receives a plain request's outcome as a result string or a failure.
 */
package com.welnorex.zss.net;

public interface INetCallback {

    void success(String result);

    void failed(Throwable t);
}
