/*
 * Measures a playback stall from construction to report. It builds a parameter map from the base
 * parameters, the stall duration, the result code and positions in whole seconds.
 */
package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;

import java.util.HashMap;
import java.util.Map;

public class StuckReport {

    public Map mBaseParams;
    public long mSpos, mBpos, mStuckBeginMills;

    public StuckReport(PlayData mPlayData, Map baseParams, boolean canUseCurrentPos, long spos, long bpos) {
        mBaseParams = baseParams;
        mSpos = spos;
        mBpos = bpos;
        // When the current position can't be used, the start position falls back to bpos.
        if (!canUseCurrentPos) {
            mSpos = bpos;
        }
        mStuckBeginMills = System.currentTimeMillis();
    }

    public void report(boolean isDefinitionFallbackUsed, int result, String reason) {
        long endTime = System.currentTimeMillis();
        Map stuckBody = new HashMap();
        stuckBody.putAll(mBaseParams);
        stuckBody.put("buffer", result);
        stuckBody.put("spos", mSpos / 1000);
        stuckBody.put("btm", endTime - mStuckBeginMills);
        // Only a definition fallback adds the failure reason, the retry time and bpos. Otherwise
        // stype "1" is set.
        if (isDefinitionFallbackUsed) {
            stuckBody.put("rtm", endTime - mStuckBeginMills);
            stuckBody.put("failed", reason);
            stuckBody.put("bpos", mBpos / 1000);
        } else {
            stuckBody.put("stype", "1");
        }
    }
}
