package com.draralio.sdk.entity.comment;

import com.draralio.sdk.entity.BaseEntity;

import java.util.List;

/**
 * One page of a video's comments and the video's comment count.
 */
public class CommentListEntity extends BaseEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int comment_num;
        public List<VideoCommentEntity> comment;

        public int getComment_num() {
            return comment_num;
        }

        public List<VideoCommentEntity> getComment() {
            return comment;
        }
    }
}
