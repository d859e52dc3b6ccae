/*
 * Copies the video id, task id and prid of one PlayData into a body and sends it through YLReport
 * as VIDEO_PAUSE; a null PlayData sends nothing.
 */
package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.ReportBody;
import com.draralio.sdk.report.YLReport;

/**
 * 暂停上报: the user paused a video.
 */
public class PauseReport {

    /**
     * Read only when report is called, so changes made before that are what gets sent.
     */
    public PlayData mPlayData;

    public PauseReport(PlayData playData) {
        mPlayData = playData;
    }

    public void report() {
        if (mPlayData == null) {
            return;
        }
        PauseReportBody body = new PauseReportBody();
        body.videoid = mPlayData.getVideoId();
        body.taskid = mPlayData.getTaskId();
        body.setPrid(mPlayData.getPrid());
        YLReport.instance().report(YLReport.EVENT.VIDEO_PAUSE, body);
    }

    public static class PauseReportBody extends ReportBody {
        public String videoid;
        public String taskid;
    }
}
