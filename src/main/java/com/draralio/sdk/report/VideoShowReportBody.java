/*
 * Report body for a video's cover coming into view: the video, its log id and the referring page,
 * each with a plain setter.
 */
package com.draralio.sdk.report;

/**
 * A video's cover came into view.
 */
public class VideoShowReportBody extends ReportBody {
    public String logid;
    public String videoid;
    public String referpage;

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }
}
