/*
 * Plain serializable holder made once per playback: from copies the MediaInfo fields and the given
 * task id, the player fills selectedPlay once an address is picked, and what and currentPos before
 * each type 11 event. Being Serializable, it can travel through IMessageController.sendMessage, as
 * for a related video.
 */
package com.draralio.sdk.player.entity;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.PlayUrl;

import java.io.Serializable;

/**
 * One playback: the video it plays, its task id (one per playback, sent with its reports), the
 * address chosen, and how far it got (what: the last info code; currentPos in ms).
 */
public class PlayData implements Serializable {
    public String videoId;
    public String taskId;
    public String prid;
    public String logId;
    public String referPage;
    public String title;
    public String still;
    /**
     * Set for plays by address alone, which have no video id.
     */
    public boolean ignoreReport;
    /**
     * null until the first address of the answer is chosen.
     */
    public PlayUrl selectedPlay;
    /**
     * Overwritten per event: 0 for progress, else the info code.
     */
    public int what;
    /**
     * Position at the last progress or info event, not a live value.
     */
    public long currentPos;
    public boolean hasPreload;

    /**
     * info must not be null; selectedPlay, what and currentPos keep their defaults until playback
     * fills them.
     */
    public static PlayData from(MediaInfo info, String taskId) {
        PlayData data = new PlayData();
        data.videoId = info.getVideo_id();
        data.taskId = taskId;
        data.prid = info.getPrid();
        data.logId = info.getLog_id();
        data.referPage = info.getReferpage();
        data.title = info.getTitle();
        data.still = info.getImage();
        return data;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getPrid() {
        return prid;
    }

    public String getLogId() {
        return logId;
    }

    public String getReferPage() {
        return referPage;
    }

    public String getTitle() {
        return title;
    }

    public String getStill() {
        return still;
    }

    public boolean isIgnoreReport() {
        return ignoreReport;
    }

    public String getCurrentDefinition() {
        // null until an address is chosen.
        return selectedPlay == null ? null : selectedPlay.getDefinition();
    }

    public PlayUrl getSelectedPlay() {
        return selectedPlay;
    }

    public int getWhat() {
        return what;
    }

    public long getCurrentPos() {
        return currentPos;
    }

    public boolean isHasPreload() {
        return hasPreload;
    }

    public void setHasPreload(boolean hasPreload) {
        this.hasPreload = hasPreload;
    }
}
