package com.draralio.sdk.report;

/**
 * A like ("like") or its withdrawal ("cancel") of a video.
 */
public class VideoFeedBackBody extends ReportBody {
    public String action;
    public String videoid;

    public void setAction(String action) {
        this.action = action;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
