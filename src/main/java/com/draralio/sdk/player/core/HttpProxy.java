package com.draralio.sdk.player.core;

import com.draralio.sdk.common.util.FFCheck;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.PlayUrlList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.PlayerRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the player gets a video's play addresses. preLoad asks for the next video's addresses
 * while the current one plays, so it starts without waiting for that answer.
 */
public final class HttpProxy {

    private static final HttpProxy INSTANCE = new HttpProxy();

    private final Map<String, PlayUrlList> mLoaded = new HashMap<>();

    private HttpProxy() {
    }

    public static HttpProxy getInstance() {
        return INSTANCE;
    }

    public void preLoad(MediaInfo mediaInfo) {
        if (mediaInfo == null || mLoaded.containsKey(mediaInfo.getVideo_id())) {
            return;
        }
        final String videoId = mediaInfo.getVideo_id();
        request(videoId, new NSubscriber<PlayUrlList>() {
            @Override
            public void onNext(PlayUrlList playUrlList) {
                if (playUrlList != null && playUrlList.getData() != null && !playUrlList.getData().isEmpty()) {
                    mLoaded.put(videoId, playUrlList);
                }
            }
        });
    }

    /**
     * The video's addresses: the preloaded answer if there is one (used once), else a request.
     */
    public void getPlayUrls(String videoId, NSubscriber<PlayUrlList> subscriber) {
        PlayUrlList loaded = mLoaded.remove(videoId);
        if (loaded != null) {
            subscriber.onNext(loaded);
        } else {
            request(videoId, subscriber);
        }
    }

    private static void request(String videoId, NSubscriber<PlayUrlList> subscriber) {
        long ts = System.currentTimeMillis() / 1000;
        PlayerRequest.instance().getPlayUrl(ts, FFCheck.ss(ts), videoId, subscriber);
    }
}
