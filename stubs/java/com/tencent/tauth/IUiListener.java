/*
 * Stand-in for the QQ Open SDK (com.tencent.tauth), which no package registry serves: only the
 * members the app calls.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
