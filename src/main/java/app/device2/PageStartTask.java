package app.device2;

import android.app.Activity;

import app.background.tasks.StatsReportTask;
import app.tracking.core.ContextStore;

/**
 * Reports the activity's page as shown, as the agent does when an activity resumes; the start that
 * follows a turn of the screen is skipped, its page goes on.
 */
public class PageStartTask implements Runnable {

    public final EventType eventType;
    public final Activity activity;

    public PageStartTask(EventType eventType, Activity activity) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (SdkImpl.screenSwitching) {
                SdkImpl.screenSwitching = false;
                return;
            }
            new StatsReportTask(activity.getApplicationContext(), 0, ContextStore.lookup(activity, 1),
                    ContextStore.lookup(activity, 0), activity.hashCode(), null).run();
        } catch (Throwable t) {
            ErrorLogger.logThrowable(t);
        }
    }
}
