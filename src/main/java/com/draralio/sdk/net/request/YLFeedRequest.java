/*
 * Builds and sends feed, channel, related-video, detail, creator and UGC listing requests through
 * one lazily created shared instance. Most public methods follow the same path: reject an empty
 * required id with a logged message, pass the check gate (SDK initialised and subscriber
 * non-null), put their arguments into a string map, and hand that map with a URL from Urls to the
 * inherited request call. When either guard fails nothing is sent and this class never calls the
 * subscriber.
 */
package com.draralio.sdk.net.request;

import app.support.util.helper.ErrorReporter;

import android.text.TextUtils;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FFCheck;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.ChannelList;
import com.draralio.sdk.entity.CpInfo;
import com.draralio.sdk.entity.MediaDetail;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YLFeedRequest extends Request {
    /**
     * Volatile so the double-checked locking in instance() publishes only a fully constructed
     * object.
     */
    public static volatile YLFeedRequest request;
    public List<String> mUgcList = new ArrayList<>();

    private void checkUGC() {

    }

    /**
     * Same gate as in PlayerRequest: the init state is tested before the callback, so when both
     * are missing only the init message is logged.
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

    public static YLFeedRequest instance() {
        if (request == null) {
            synchronized (YLFeedRequest.class) {
                if (request == null) {
                    request = new YLFeedRequest();
                }
            }
        }
        return request;
    }

    /**
     * An empty or null catagory returns before the gate. loadType is sent as decimal text, so 1
     * becomes "1", and the category is sent as channel_id.
     */
    public void feedList(String catagory, int loadType, final NSubscriber<MediaList> subscriber) {
        if (TextUtils.isEmpty(catagory)) {
            FSLogcat.e("YLSDK.Request", "catagory id 不能为空 ！！！");
            return;
        }
        if (this.check(subscriber)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("load_type", String.valueOf(loadType));
            param.put("channel_id", catagory);
            this.request(Urls.getCommonUrl(Path.VIDEO_FEED), param, subscriber);
        }
    }

    /**
     * No parameters are sent, and the URL comes from the static host rather than the common one.
     */
    public void getChannels(final NSubscriber<ChannelList> subscriber) {
        if (this.check(subscriber)) {
            request(Urls.getStaticUrl(Path.VIDEO_CHANNEL_LIST), null, subscriber);
        }
    }
    /**
     * Related videos also go to the static host, keyed by "id".
     */
    public void getRelateVideos(String videoId, final NSubscriber<MediaList> subscriber) {
        if (TextUtils.isEmpty(videoId)) {
            FSLogcat.e("YLSDK.Request", "videoId 不能为空 ！！！");
            return;
        }
        if (this.check(subscriber)) {
            HashMap<String, String> param = ErrorReporter.newMap("id", videoId);
            request(Urls.getStaticUrl(Path.VIDEO_RELATE), param, subscriber);
        }
    }

    /**
     * Sends user_hash and the page as "pg", so page 3 becomes "3".
     */
    public void getFollowVideos(String userHash, int page, int catagory, final NSubscriber<MediaList> subscriber) {
        if (TextUtils.isEmpty(userHash)) {
            FSLogcat.e("YLSDK.Request", "userId 不能为空 ！！！");
            return;
        }
        if (this.check(subscriber)) {
            HashMap<String, String> param = ErrorReporter.newMap("user_hash", userHash);
            param.put("pg", page + "");
            this.request(Urls.getCommonUrl(Path.FOLLOW_CP_VIDEO), param, subscriber);
        }
    }

    public void getVideoDetail(String videoId, final NSubscriber<MediaDetail> subscriber) {
        if (TextUtils.isEmpty(videoId)) {
            FSLogcat.e("YLSDK.Request", "videoId 不能为空 ！！！");
            return;
        }
        if (this.check(subscriber)) {
            HashMap<String, String> param = ErrorReporter.newMap("id", videoId);
            this.request(Urls.getCommonUrl(Path.VIDEO_DETAIL), param, subscriber);
        }
    }

    public void getDetailFeed(String videoId, String page, final NSubscriber<MediaList> subscriber) {
        if (TextUtils.isEmpty(videoId)) {
            FSLogcat.e("YLSDK.Request", "videoId 不能为空 ！！！");
            return;
        }
        if (this.check(subscriber)) {
            HashMap<String, String> param = ErrorReporter.newMap("id", videoId);
            // an empty page falls back to the first page
            param.put("pg", TextUtils.isEmpty(page) ? "0" : page);
            this.request(Urls.getCommonUrl(Path.VIDEO_DETAIL_FEED), param, subscriber);
        }
    }

    public void getCpInfo(String cpId, final NSubscriber<CpInfo> subscriber) {
        if (TextUtils.isEmpty(cpId)) {
            FSLogcat.e("YLSDK.Request", "cpId 不能为空 ！！！");
            return;
        }
        if (this.check(subscriber)) {
            HashMap<String, String> param = ErrorReporter.newMap("cp_id", cpId);
            this.request(Urls.getCommonUrl(Path.VIDEO_CP_INFO), param, subscriber);
        }
    }

    /**
     * The page size is fixed at "20" and the page is sent as text, so page 0 gives pg "0".
     */
    public void getCpVideos(final String cpId, final int page, NSubscriber<MediaList> subscriber) {
        if (TextUtils.isEmpty(cpId)) {
            FSLogcat.e("YLSDK.Request", "cpId 不能为空 ！！！");
            return;
        }
        if (this.check(subscriber)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("cp_id", cpId);
            param.put("sz", "20");
            param.put("pg", "" + page);
            this.request(Urls.getCommonUrl(Path.VIDEO_CP_VIDEO), param, subscriber);
        }
    }

    /**
     * prid is fixed at "10" and sz is the caller's count. The subscriber goes through
     * UGCCallback.check with loadType instead of being passed directly, so what receives the
     * result is whatever that call returns.
     */
    public void ugcList(int loadType, int sz, final NSubscriber<MediaList> subscriber) {
        if (this.check(subscriber)) {
            HashMap<String, String> param = ErrorReporter.newMap("prid", "10");
            param.put("load_type", String.valueOf(loadType));
            param.put("sz", String.valueOf(sz));
            this.request(Urls.getCommonUrl(Path.VIDEO_UGC_FEED), param, UGCCallback.check(loadType, subscriber));
        }
    }

    /**
     * The gate runs before the credential check, so a missing init or callback skips FFCheck
     * entirely. prid is fixed at "16", and type and num are sent as decimal text.
     */
    public void subFeed(long appId, String appKey, int type, int num, String channelId, NSubscriber<MediaList> subscriber) {
        if (this.check(subscriber)) {
            FFCheck.check(appId, appKey);
            HashMap<String, String> parameter = new HashMap<>();
            parameter.put("prid", "16");
            parameter.put("type", String.valueOf(type));
            parameter.put("channel_id", channelId);
            parameter.put("num", String.valueOf(num));
            this.request(Urls.getCommonUrl(Path.VIDEO_SUB_FEED), parameter, subscriber);
        }
    }
}
