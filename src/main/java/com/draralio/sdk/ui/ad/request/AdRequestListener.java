package com.draralio.sdk.ui.ad.request;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * The result of one ad request: the filled entity, or the slot id and the reason it failed.
 */
public interface AdRequestListener {

    void onSuccess(AdEntity adEntity);

    void onFail(String code, String msg);
}
