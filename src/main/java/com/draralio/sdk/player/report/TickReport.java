/*
 * Each report call copies the video id, task id and prid of the PlayData, together with the given
 * pos, spos and reason, into a new body and sends it through YLReport as VIDEO_PLAY_TM. A null
 * PlayData sends nothing.
 */
package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.report.ReportBody;
import com.draralio.sdk.report.YLReport;

/**
 * 播放时长上报: a stretch of play of one video, from position pos to spos, ended for reason.
 */
public class TickReport {

    public PlayData mPlayData;

    public TickReport(PlayData playData) {
        mPlayData = playData;
    }

    public void report(long pos, long spos, int reason) {
        if (mPlayData == null) {
            return;
        }
        TickReportBody body = new TickReportBody();
        body.videoid = mPlayData.getVideoId();
        body.taskid = mPlayData.getTaskId();
        // pos and spos are sent as given; this class does not check their order or range.
        body.pos = pos;
        body.spos = spos;
        body.reason = reason;
        body.setPrid(mPlayData.getPrid());
        YLReport.instance().report(YLReport.EVENT.VIDEO_PLAY_TM, body);
    }

    public static class TickReportBody extends ReportBody {
        public String videoid;
        public String taskid;
        public long pos;
        public long spos;
        public int reason;
    }
}
