/*
 * Reports buffering and watch time for the full player. Buffer calls pair a start and a finish for
 * each video id through the shared map. Tick treats PREPARED or STARTED as a start mark held in
 * mStartTickTime, then turns a later PAUSE or RELEASE into one TickReport of whole seconds
 * watched. A closing reason with no mark sends nothing.
 */
package com.draralio.sdk.player.report;

import android.text.TextUtils;

import com.draralio.sdk.player.entity.PlayData;

import java.util.ArrayList;
import java.util.List;

public class FullPlayerReporter extends PlayerReporter {

    public long mStartTickTime = 0;
    /**
     * Tick handles only these reasons, so SUCCESS, COMPLETE and SEEK return at once.
     */
    public List<TickEndReason> reasonList;

    public FullPlayerReporter() {
        reasonList = new ArrayList<>();
        reasonList.add(TickEndReason.PAUSE);
        reasonList.add(TickEndReason.STARTED);
        reasonList.add(TickEndReason.PREPARED);
        reasonList.add(TickEndReason.RELEASE);
    }

    @Override
    public void buffer(PlayData playData, boolean isFinish, int result, String id) {
        if (playData == null || TextUtils.isEmpty(playData.getVideoId())) {
            return;
        }
        String videoId = playData.getVideoId();
        if (playData.isIgnoreReport()) {
            return;
        }
        if (isFinish) {
            BufferReport bufferReport = bufferReportMap.get(videoId);
            if (bufferReport == null) {
                return;
            }
            bufferReport.report(result, id);
            bufferReportMap.remove(videoId);
        } else {
            BufferReport bufferReport = new BufferReport(playData);
            // A second start for the same video id replaces the earlier timer, so the measurement
            // restarts.
            bufferReportMap.put(videoId, bufferReport);
        }
    }


    @Override
    public void destroy(PlayData playData) {
        if (playData == null || TextUtils.isEmpty(playData.getVideoId())) {
            return;
        }
        // Drops every pending buffer measurement, not only this video's.
        bufferReportMap.clear();
    }

    @Override
    public void pauseReport(PlayData playData) {

    }

    @Override
    public void tick(PlayData playData, long playTime, long spos, TickEndReason reason) {
        if (reasonList == null || !reasonList.contains(reason)) {
            return;
        }
        if (playData == null || TextUtils.isEmpty(playData.getVideoId())) {
            return;
        }
        if (reason == TickEndReason.PREPARED) {
            if (!playData.isIgnoreReport()) {
                mStartTickTime = System.currentTimeMillis();
            }
            return;
        }

        // Unlike PREPARED, STARTED sets the mark even for plays flagged to ignore reporting.
        if(reason == TickEndReason.STARTED){
            mStartTickTime = System.currentTimeMillis();
            return;
        }

        if (mStartTickTime == 0) {
            return;
        }
        TickReport report = new TickReport(playData);
        long playTime_temp = System.currentTimeMillis() - mStartTickTime;
        // The mark is reset before the length check, so the next closing reason needs a fresh
        // mark.
        mStartTickTime = 0;
        if (playTime_temp < 100) {
            return;
        }
        // Sends whole seconds with position 0, e.g. 2500 ms becomes 2. Spans under 100 ms were
        // already dropped.
        report.report(0, playTime_temp/1000, reason.getV());
    }
}
