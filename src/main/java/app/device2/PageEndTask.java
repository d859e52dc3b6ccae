/*
 * A runnable that ends the current page through AnalyticsFacade, passing the stats collector's
 * current version and null or zero for the other arguments.
 */
package app.device2;

import app.background.tasks.AnalyticsFacade;

/**
 * Ends the page last reported as shown.
 */
public class PageEndTask implements Runnable {

    public final EventType eventType;

    public PageEndTask(EventType eventType) {
        this.eventType = eventType;
    }

    @Override
    public void run() {
        try {
            AnalyticsFacade.end(AppContext.context, AnalyticsFacade.statsCollector.getCurrentVersion(), null, 0, null, null);
        } catch (Throwable t) {
            ErrorLogger.logThrowable(t);
        }
    }
}
