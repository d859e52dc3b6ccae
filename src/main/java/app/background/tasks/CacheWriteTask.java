/*
 * A Runnable that defers ContextStore.write for one key until it is run. Only the context and the
 * key are passed, and no value.
 */
package app.background.tasks;

import app.tracking.core.ContextStore;

import android.content.Context;

public final class CacheWriteTask implements Runnable {
    public final Context context;
    public final String key;

    public CacheWriteTask(final Context context, final String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public void run() {
        ContextStore.write(context, key);
    }
}
