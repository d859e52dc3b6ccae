package com.draralio.sdk.net.request;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.comment.CommentListEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import com.google.gson.Gson;

import java.util.Map;

/**
 * The comment server's requests.
 */
public class YLCommentRequest extends Request {
    public static volatile YLCommentRequest request;

    public static YLCommentRequest instance() {
        if (request == null) {
            synchronized (YLCommentRequest.class) {
                if (request == null) {
                    request = new YLCommentRequest();
                }
            }
        }
        return request;
    }

    /**
     * One page of a video's comments: video_id, last_comment_id, pg.
     */
    public void commentList(Map params, NSubscriber<CommentListEntity> subscriber) {
        request(Urls.getCommentUrl(Path.COMMENT_LIST), params, subscriber);
    }

    /**
     * Adds a comment to a video: video_id, content and the user_hash of the logged-in user, posted
     * as JSON.
     */
    public void addComment(Map params, NSubscriber<BaseEntity> subscriber) {
        post(Urls.getCommentUrl(Path.COMMENT_ADD), new Gson().toJson(params), subscriber);
    }
}
