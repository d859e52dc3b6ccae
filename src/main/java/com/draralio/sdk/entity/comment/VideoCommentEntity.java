/*
 * One comment as parsed from a comment list answer; reply nests comments of this same type, and
 * nothing here sets it, so it may be null at any level.
 */
package com.draralio.sdk.entity.comment;

import java.io.Serializable;
import java.util.List;

/**
 * One comment on a video, with the replies to it.
 */
public class VideoCommentEntity implements Serializable {
    public String comment_id;
    public String nickname;
    public String content;
    public List<VideoCommentEntity> reply;

    public String getComment_id() {
        return comment_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public List<VideoCommentEntity> getReply() {
        return reply;
    }
}
