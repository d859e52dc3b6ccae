/*
 * Sends user, follow and like requests to the common host through one lazily created shared
 * instance. Most methods pass the caller's map straight to the inherited request call with a fixed
 * path; only checktoken and getFollowCps build their own parameters. None of these methods runs an
 * init gate, a callback gate or an empty-value check before sending.
 */
package com.draralio.sdk.net.request;

import app.support.util.helper.ErrorReporter;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.CpFannsEntity;
import com.draralio.sdk.entity.CpIsFollowEntity;
import com.draralio.sdk.entity.FollowCpListEntity;
import com.draralio.sdk.entity.UgcIsLike;
import com.draralio.sdk.entity.user.TokenValidWrapper;
import com.draralio.sdk.entity.user.UserWrapper;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.Map;

public class YLUserRequest extends Request {
    /**
     * Volatile so the double-checked locking in instance() publishes only a fully constructed
     * object.
     */
    public static volatile YLUserRequest request;

    public static YLUserRequest instance() {
        if (request == null) {
            synchronized (YLUserRequest.class) {
                if (request == null) {
                    request = new YLUserRequest();
                }
            }
        }
        return request;
    }

    /**
     * The caller supplies the map's keys and values, and it is sent as given.
     */
    public void login(Map parmap, NSubscriber<UserWrapper> subscriber) {
        this.request(Urls.getCommonUrl(Path.COMMU_USER_LOGIN), parmap, subscriber);
    }

    public void getFanns(Map parmap, NSubscriber<CpFannsEntity> subscriber) {
        this.request(Urls.getCommonUrl(Path.COMMU_USER_FANNS), parmap, subscriber);
    }

    /**
     * The token is the only parameter sent.
     */
    public void checktoken(String token, NSubscriber<TokenValidWrapper> subscriber) {
        Map<String, String> parmap = ErrorReporter.newMap("token", token);
        this.request(Urls.getCommonUrl(Path.COMMU_USER_CHECK_TOKEN), parmap, subscriber);
    }

    /**
     * Sends user_hash, with sz and pg as decimal text; pg 1 and sz 20 become "1" and "20".
     */
    public void getFollowCps(String userhash, int pg, int sz, NSubscriber<FollowCpListEntity> subscriber) {
        Map<String, String> parmap = ErrorReporter.newMap("user_hash", userhash);
        parmap.put("sz", "" + sz);
        parmap.put("pg", "" + pg);
        this.request(Urls.getCommonUrl(Path.FOLLOW_CP_LIST), parmap, subscriber);
    }

    public void followCp(Map parmap, NSubscriber<BaseEntity> subscriber) {
        this.request(Urls.getCommonUrl(Path.COMMU_USER_FOLLOW), parmap, subscriber);
    }

    public void checkFollow(Map parmap, NSubscriber<CpIsFollowEntity> subscriber) {
        this.request(Urls.getCommonUrl(Path.COMMU_USER_CHECK_FOLLOW), parmap, subscriber);
    }

    public void likeUgcVideo(Map parmap, NSubscriber<BaseEntity> subscriber) {
        this.request(Urls.getCommonUrl(Path.LIKE_UGC_VIDEO), parmap, subscriber);
    }

    public void checkUgcLike(Map parmap, NSubscriber<UgcIsLike> subscriber) {
        this.request(Urls.getCommonUrl(Path.CHECK_UGC_LIKE), parmap, subscriber);
    }
}
