package com.draralio.sdk.report;

/**
 * A user event: what was done (event), on which page, to which video and provider, during which
 * playback (taskid), and after how many swipes.
 */
public class UserReportBody extends ReportBody {
    public String taskid;
    public long ts;
    public String event;
    public String page;
    public String cpid;
    public String videoid;
    public int swipe_num;

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setSwipe_num(int swipe_num) {
        this.swipe_num = swipe_num;
    }
}
