/*
 * A Runnable that defers ContextStore.clear for one key until an executor or thread runs it. The
 * context and key are fixed when it is built.
 */
package app.background.tasks;

import app.tracking.core.ContextStore;

import android.content.Context;

public final class CacheClearTask implements Runnable {
    public final Context context;
    public final String key;

    public CacheClearTask(final Context context, final String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public void run() {
        ContextStore.clear(context, key);
    }
}
