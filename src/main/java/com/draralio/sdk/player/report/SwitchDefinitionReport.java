/*
 * Times a definition switch from construction to report. It builds parameters holding the
 * duration, the result, the start position in seconds, and the old and new definitions.
 */
package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;

import java.util.HashMap;
import java.util.Map;

public class SwitchDefinitionReport {

    public long mStartSwitchPos;
    public String mLastDefinition;
    public long mBStartSwitchDefinition;
    public final Map mBaseParam;

    public SwitchDefinitionReport(PlayData playData, Map baseParams, long currentPosition) {
        mStartSwitchPos = currentPosition / 1000;
        // Read at construction, so this is the definition in effect when the switch began.
        mLastDefinition = playData.getCurrentDefinition();
        mBStartSwitchDefinition = System.currentTimeMillis();
        mBaseParam = baseParams;
    }

    public void report(int result, String definition) {
        Map params = new HashMap();
        params.putAll(mBaseParam);
        params.put("btm", System.currentTimeMillis() - mBStartSwitchDefinition);
        params.put("buffer", result);
        params.put("spos", mStartSwitchPos);
        params.put("sdefinition", mLastDefinition);
        params.put("ddefinition", definition);
        // The base definition key is removed because sdefinition and ddefinition carry both
        // values.
        if (params.containsKey("definition")) {
            params.remove("definition");
        }
    }
}
