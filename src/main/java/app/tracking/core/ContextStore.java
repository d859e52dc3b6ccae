package app.tracking.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.device2.CacheEntry;
import app.device2.ErrorLogger;
import app.device2.EventType;
import app.device2.LockedFileCache;

import org.json.JSONArray;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.CRC32;

/**
 * The agent's common helpers: its debug log, the names it gives an activity, and the cache file
 * that keeps the events not sent yet (filesDir/hmt_agent/events/key, read back through
 * LockedFileCache when the agent starts).
 */
public class ContextStore {

    public static void log(String tag, String msg) {
        if (AgentConfig.debugEnabled) {
            Log.d(tag, msg);
        }
    }

    /**
     * 0: the activity's class name (the page); 1: its title.
     */
    public static String lookup(Activity activity, int index) {
        if (index == 0) {
            return activity.getClass().getName();
        }
        CharSequence title = activity.getTitle();
        return title == null ? "" : title.toString();
    }

    /**
     * Saves the pending events to the cache file named key, in the layout LockedFileCache reads: a
     * format byte, the CRC32 of the payload, its length, then the payload (a JSON array of the
     * events).
     */
    public static void write(Context context, String key) {
        JSONArray events;
        synchronized (AgentConfig.lock) {
            events = new JSONArray(new ArrayList<>(AgentConfig.pendingList));
        }
        byte[] payload = events.toString().getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(payload);
        File folder = folder(context);
        folder.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(folder, key)))) {
            out.writeByte(1);
            out.writeInt((int) crc.getValue());
            out.writeInt(payload.length);
            out.write(payload);
        } catch (IOException e) {
            ErrorLogger.logThrowable(e);
        }
    }

    /**
     * Deletes the cache file named key, and its entry among those LockedFileCache loaded.
     */
    public static void clear(Context context, String key) {
        new File(folder(context), key).delete();
        LockedFileCache cache = LockedFileCache.instance;
        if (cache != null) {
            synchronized (cache) {
                cache.fileSets.get(EventType.AGENT.num).remove(new CacheEntry(key));
            }
        }
    }

    static File folder(Context context) {
        return new File(new File(context.getFilesDir(), EventType.AGENT.getGroup()), EventType.AGENT.getName());
    }
}
