/*
 * Times one buffering episode. The constructor stamps the start time, and report sends the elapsed
 * milliseconds with the play's identifiers as a VIDEO_BUFFER event through YLReport. The reporters
 * create one when buffering begins and call report when it ends.
 */
package com.draralio.sdk.player.report;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.ReportBody;
import com.draralio.sdk.report.YLReport;

/**
 * 缓冲上报数据
 */
public class BufferReport {

    public PlayData mPlayData;
    public long mBStartTimeMills, mBPlayTimeMills;

    public BufferReport(PlayData playData) {
        mPlayData = playData;
        mBPlayTimeMills = System.currentTimeMillis();
        mBStartTimeMills = mBPlayTimeMills;
    }

    public void report(int buffer, String videoUrl) {
        // Without play data there are no identifiers to send, so nothing is reported.
        if (mPlayData == null) {
            return;
        }
        long endTime = System.currentTimeMillis();
        BufferReportBody body = new BufferReportBody();
        body.setVideoid(mPlayData.getVideoId());
        body.setTaskid(mPlayData.getTaskId());
        // btm is the buffering length measured from construction, e.g. started at 1000 ms and
        // ended at 3500 ms gives 2500.
        body.setBtm(endTime - mBPlayTimeMills);
        body.setBuffer(buffer);
        body.setPrid(mPlayData.getPrid());
        FSLogcat.e("buffer", " " + (endTime - mBPlayTimeMills));
        YLReport.instance().report(YLReport.EVENT.VIDEO_BUFFER, body);
    }

    /**
     * Holds the values sent with the event. They are filled from the play data and the measured
     * duration just before sending.
     */
    public class BufferReportBody extends ReportBody {

        public long btm;
        public int buffer;
        public String taskid;
        public String videoid;

        public long getBtm() {
            return btm;
        }

        public int getBuffer() {
            return buffer;
        }

        public String getTaskid() {
            return taskid;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setBtm(long btm) {
            this.btm = btm;
        }

        public void setBuffer(int buffer) {
            this.buffer = buffer;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }
    }
}
