/*
 * Reports playback events as they happen. Each buffer start and finish for a video id yields one
 * BufferReport, each pause sends a PauseReport, and each tick reason other than STARTED or
 * PREPARED sends a TickReport with the positions the caller passes.
 */
package com.draralio.sdk.player.report;

import android.text.TextUtils;

import com.draralio.sdk.player.entity.PlayData;

import java.util.ArrayList;
import java.util.List;

public class NormalPlayerReporter extends PlayerReporter {


    /**
     * Tick reasons that are skipped here.
     */
    public List<TickEndReason> filters;

    public NormalPlayerReporter() {
        filters = new ArrayList<>();
        filters.add(TickEndReason.STARTED);
        filters.add(TickEndReason.PREPARED);
    }

    /**
     * 缓冲上报
     */
    @Override
    public void buffer(PlayData playData, boolean isFinish, int result, String id) {
        if (playData == null || TextUtils.isEmpty(playData.getVideoId())) {
            return;
        }
        String videoId = playData.getVideoId();
        BufferReport bufferReport = bufferReportMap.get(videoId);
        // A finish with no matching start sends nothing. A sent measurement is removed, so a
        // repeated finish is ignored too.
        if (isFinish) {
            if (bufferReport == null) {
                return;
            }
            bufferReport.report(result, id);
            bufferReportMap.remove(videoId);
        } else {
            // Unlike the full player, plays flagged to ignore reporting still start measurements
            // here.
            BufferReport newBufferReport = new BufferReport(playData);
            bufferReportMap.put(videoId, newBufferReport);
        }
    }

    /**
     * 暂停上报
     */
    @Override
    public void pauseReport(PlayData playData) {
        PauseReport pauseReport = new PauseReport(playData);
        pauseReport.report();
    }

    /**
     * 各种播放情况上报
     */
    @Override
    public void tick(PlayData playData, long startPosition, long spos, TickEndReason reason) {
        if (filters != null && filters.contains(reason)) {
            return;
        }
        if (playData == null || TextUtils.isEmpty(playData.getVideoId())) {
            return;
        }
        TickReport mTickReport = new TickReport(playData);
        // The caller's positions go straight into the report along with the reason's numeric code.
        mTickReport.report(startPosition, spos, reason.getV());
    }
}
