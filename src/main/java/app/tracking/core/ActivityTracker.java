/*
 * Turns Activity lifecycle callbacks into analytics reports. Creation passes the launching intent
 * and the application context to Agent.start. Pause calls AnalyticsFacade.track with only the
 * activity. Resume builds a StatsReportTask from two ContextStore lookups and the activity's hash
 * code, then queues it on a background executor. Destroy clears AnalyticsFacade.Registry, and the
 * started, stopped and save-state callbacks do nothing.
 */
package app.tracking.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import app.background.tasks.AnalyticsFacade;
import app.background.tasks.StatsReportTask;
import app.device.ThreadPools;

/**
 * Activity 追踪器
 * <p>
 * 监听 Activity 生命周期并上报页面事件
 */
@SuppressLint("NewApi")
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Agent.start(activity.getIntent(), activity.getApplicationContext());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AnalyticsFacade.Registry.clear();
        activity.hashCode();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ContextStore.log(AnalyticsFacade.TAG, "onPauseCallbacks ");
        AnalyticsFacade.track(activity, null, 0, null, null);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ContextStore.log(AnalyticsFacade.TAG, "onResumeCallbacks");
        String title = null;
        // title is always null at this point, so the lookup with argument 1 always runs.
        if (TextUtils.isEmpty(title)) {
            title = ContextStore.lookup(activity, 1);
        }
        String description = ContextStore.lookup(activity, 0);
        // 获取当前 Activity 的 hashCode
        int hashCode = activity.hashCode();
        Context app = activity.getApplicationContext();
        StatsReportTask task = new StatsReportTask(app, 0, title, description, hashCode, null);
        // Lifecycle callbacks run on the main thread, so the report is handed to
        // ThreadPools.singleExecutor instead of running here.
        ThreadPools.singleExecutor.execute(task);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
