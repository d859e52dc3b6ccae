package com.draralio.sdk.entity.comment;

import java.io.Serializable;

/**
 * One comment on a video.
 */
public class VideoCommentEntity implements Serializable {
    public String comment_id;
    public String nickname;
    public String content;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
