/*
 * Holds one video's fields as parsed from an answer, plus in-memory report state; equality and
 * hash use video_id alone, so copies of one video from different lists match.
 */
package com.draralio.sdk.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One video of a feed: what the lists show, its like and comment counts, and the report fields
 * (prid, log id, refer page, the task id of the playback that showed it). Two copies are equal
 * when they hold the same video id.
 */
public class MediaInfo implements Serializable {
    public String video_id;
    public String title;
    public String image;
    public long duration;
    public int like_num;
    public int isLike;
    public int comment_num;
    public Provider provider;
    public String prid;
    public String log_id;
    public String referpage;

    /**
     * Transient fields are skipped by Java serialization, so a serialized copy comes back with
     * reported false, taskID null and no extra entity.
     */
    public transient boolean reported;
    public transient String taskID;
    public transient Object extraEntity;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    /**
     * The length in seconds.
     */
    public long getDuration() {
        return duration;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * Only the value 1 counts as liked; 0 or any other value reads as not liked.
     */
    public boolean isLike() {
        return isLike == 1;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public Provider getProvider() {
        return provider;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getReferpage() {
        return referpage;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public Object getExtraEntity() {
        return extraEntity;
    }

    public void setExtraEntity(Object extraEntity) {
        this.extraEntity = extraEntity;
    }

    @Override
    public boolean equals(Object o) {
        // Two copies with the same non-empty video_id are equal whatever their counts, titles or
        // report fields, so contains or indexOf on a list finds a video by id alone.
        return o instanceof MediaInfo && !TextUtils.isEmpty(video_id) && video_id.equals(((MediaInfo) o).video_id);
    }

    @Override
    public int hashCode() {
        // Equal copies share a video_id and so share this hash; a null id hashes to 0.
        return video_id == null ? 0 : video_id.hashCode();
    }
}
