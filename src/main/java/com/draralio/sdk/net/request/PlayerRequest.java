/*
 * Issues playback-address requests for a video through one lazily created shared instance, using
 * the inherited request(url, params, subscriber) call. getPlayUrl first passes the check gate,
 * then the app credential check, and then sends the video id as "id" to the core VIDEO_PLAY path.
 * getPreUrl sends the same "id" map to PRE_PLAY but starts at the credential check, with no check
 * gate.
 */
package com.draralio.sdk.net.request;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FFCheck;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.PlayUrlList;
import com.draralio.sdk.entity.PrePlayEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.HashMap;

public class PlayerRequest extends Request {
    /**
     * Volatile so the double-checked locking in instance() hands other threads only a fully
     * constructed object.
     */
    public static volatile PlayerRequest request;

    /**
     * True only when YLInit.hasInit is set and ns is non-null; otherwise it logs the reason under
     * "YLSDK.Request" and returns false, reporting the missing init first when both are wrong.
     */
    private boolean check(NSubscriber ns) {
        String info;
        if (YLInit.hasInit) {
            if (ns == null) {
                info = "must set callback";
            } else {
                return true;
            }
        } else {
            info = "must call YLInit.getInstance().build first";
        }
        FSLogcat.e("YLSDK.Request", info);
        return false;
    }

    public static PlayerRequest instance() {
        if (request == null) {
            synchronized (PlayerRequest.class) {
                if (request == null) {
                    request = new PlayerRequest();
                }
            }
        }
        return request;
    }

    public void getPlayUrl(long appId, String appKey, String videoId, NSubscriber<PlayUrlList> subscriber) {
        if (this.check(subscriber)) {
            FFCheck.check(appId, appKey);
            HashMap parameter = new HashMap();
            parameter.put("id", videoId);
            this.request(Urls.getCoreUrl(Path.VIDEO_PLAY), parameter, subscriber);
        }
    }

    public void getPreUrl(long appId, String appKey, String video_id, NSubscriber<PrePlayEntity> subscriber) {
        FFCheck.check(appId, appKey);
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("id", video_id);
        this.request(Urls.getCoreUrl(Path.PRE_PLAY), parameter, subscriber);
    }
}
