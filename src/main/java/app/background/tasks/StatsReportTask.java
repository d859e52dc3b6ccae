/*
 * Forwards one statistics event to the shared AnalyticsFacade.statsCollector. A pending key held
 * in StatsCollector's static state is flushed before the event. The pending flag is cleared on
 * every run that gets past the null check, so a later run will not report that key again unless
 * hasPending is set again.
 */
package app.background.tasks;

import android.content.Context;
import android.text.TextUtils;

import app.bridge.model.StatsCollector;

/**
 * Runnable that passes a statistics report to the collector.
 */
public final class StatsReportTask implements Runnable {

    public final Context context;
    /**
     * These fields go to report unchanged and in this order: context, type, key, value,
     * versionCode and extra.
     */
    public final int type;
    public final String key;
    public final String value;
    public final int versionCode;
    public final String extra;

    public StatsReportTask(final Context context, final int type, final String key,
                    final String value, final int versionCode, final String extra) {
        this.context = context;
        this.type = type;
        this.key = key;
        this.value = value;
        this.versionCode = versionCode;
        this.extra = extra;
    }

    @Override
    public void run() {
        // This local is used for the null check and the pending report, but the final report reads
        // the static field again.
        StatsCollector statsCollector = AnalyticsFacade.statsCollector;
        Context context = this.context;
        String value = this.value;
        int versionCode = this.versionCode;
        // With no collector set, the run fails here, before the pending state is read or cleared.
        if (statsCollector == null) {
            throw new NullPointerException();
        }
        // A pending key is reported first when it is flagged and the version matches
        String bCode = StatsCollector.pendingKey.get();
        boolean pending = StatsCollector.hasPending.get();
        int currentVersion = statsCollector.getCurrentVersion();
        // The pending report sends type 1 and the application context, and puts bCode.hashCode()
        // in the version slot, with this task's value and a null extra.
        if (!TextUtils.isEmpty(bCode) && pending && currentVersion == versionCode) {
            statsCollector.report(context.getApplicationContext(), 1, bCode, value, bCode.hashCode(), null);
        }
        // The flag is cleared even when nothing was sent. For example, a version mismatch drops
        // the pending key.
        StatsCollector.hasPending.set(false);
        // This report uses the stored context as given, while the pending report above uses the
        // application context.
        AnalyticsFacade.statsCollector.report(this.context, this.type, this.key, this.value, this.versionCode, this.extra);
    }

}
