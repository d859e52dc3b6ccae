/*
 * Report body for a video that started playing: the video, its log id, the referring page and the
 * playback's task id, each set by a plain setter.
 */
package com.draralio.sdk.report;

/**
 * A video started playing.
 */
public class VideoClickReportBody extends ReportBody {
    public String videoid;
    public String logid;
    public String referpage;
    public String taskid;

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
}
