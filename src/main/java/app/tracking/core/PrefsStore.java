package app.tracking.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.device2.AppContext;

/**
 * The agent's preferences (file "hmt_agent"): its device id and the device facts it sends. Made
 * without a context, it reads through the one the agent started with (AppContext.context).
 */
public class PrefsStore {
    public final Context context;

    public PrefsStore(Context context) {
        this.context = context;
    }

    public String get(String key) {
        return preferences().getString(key, null);
    }

    public void put(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }

    private SharedPreferences preferences() {
        Context from = context != null ? context : AppContext.context;
        return from.getSharedPreferences("hmt_agent", Context.MODE_PRIVATE);
    }
}
