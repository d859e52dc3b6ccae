package com.draralio.sdk.ui.custom;

import android.view.ViewGroup;

import com.draralio.sdk.entity.MediaInfo;

import java.util.List;

/**
 * What a FeedExpress tells its host; hash is the FeedExpress's hashCode, so one listener can serve
 * several cards.
 */
public interface CustomListener {

    void onError(int hash, Throwable e);

    void onSuccess(int hash, List<MediaInfo> list);

    void noData(int hash);

    void onShow(ViewGroup root, MediaInfo mediaInfo);

    void onClick(ViewGroup root, MediaInfo mediaInfo);
}
