/*
 * Base for the player reporters. It holds the per-video map of open buffer measurements used by
 * subclasses, a default destroy that drops them all, a helper that builds the common videoid,
 * definition and taskid parameters, and the tick reasons and result codes callers pass in.
 */
package com.draralio.sdk.player.report;

import com.draralio.sdk.player.entity.PlayData;

import java.util.HashMap;
import java.util.Map;

public abstract class PlayerReporter {

    /**
     * Keyed by video id, so there is at most one open measurement per video.
     */
    public Map<String, BufferReport> bufferReportMap = new HashMap<>();

    public abstract void buffer(PlayData playData, boolean buffering, int buffer, String definition);

    public void destroy(PlayData playData) {
        bufferReportMap.clear();
    }

    public Map getBaseParams(PlayData playData) {
        Map map = new HashMap();
        // Null play data yields an empty map.
        if (playData == null)
            return map;
        map.put("videoid", playData.getVideoId());
        map.put("definition", playData.getCurrentDefinition());
        map.put("taskid", playData.getTaskId());
        return map;
    }

    public abstract void pauseReport(PlayData playData);

    public abstract void tick(PlayData playData, long pos, long spos, TickEndReason reason);

    public enum TickEndReason {
        /**
         * Reports send the code v, not the name, and RELEASE shares the code 1 with PAUSE.
         */
        SUCCESS(0), PAUSE(1), COMPLETE(2), SEEK(3), PREPARED(100), STARTED(101), RELEASE(1);
        public final int v;

        TickEndReason(int v) {
            this.v = v;
        }

        public int getV() {
            return v;
        }
    }

    public interface RESULT {
        int SUCCESS = 0;
        int FAIL = -1;
        int CANCEL = 1;
        int BACK = 2;
        int RELATE = 3;
        int SHARE = 4;
        int CP = 5;
        int LOGIN=6;
    }
}
