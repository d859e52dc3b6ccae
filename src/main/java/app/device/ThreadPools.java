package app.device;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The analytics agent's one worker thread: its tasks run one at a time, in the order posted.
 */
public class ThreadPools {

    public static final Executor singleExecutor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "hmt-agent");
        thread.setDaemon(true);
        return thread;
    });
}
