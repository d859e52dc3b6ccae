/*
 * Checks an ActSpec's acc, then builds its JSON, adds event params and custom data, and hands the
 * result to Agent.send as "act_list" with AgentConfig.infoKey and the caller's callback.
 */
package app.bridge.model;

import app.device.EventParams;
import app.tracking.core.AgentConfig;
import app.tracking.core.ContextStore;
import app.tracking.core.Agent;

import app.support.util.helper.ErrorReporter;

import app.bridge.callback.VoidCallback;

import android.content.Context;

import org.json.JSONObject;

public class ActListSender {
    public static final String logTag = ErrorReporter.appendClassName(ActListSender.class, new StringBuilder(), "_plugin");

    /**
     * Returns true only once the payload reaches Agent.send. A rejected acc or any
     * exception returns false.
     */
    public static boolean sendActList(Context context, ActSpec actSpec, EventParams params, VoidCallback callback, JSONObject customData) {
        try {
            // acc must be non-empty and must not contain '-'
            boolean validAcc = true;
            // Null is tested first so contains and equals never run on null; for example, acc
            // "a-b" is logged under ActSpec.TAG and rejected.
            if (actSpec.acc == null || actSpec.acc.contains("-") || actSpec.acc.equals("")) {
                validAcc = false;
                ContextStore.log(ActSpec.TAG, String.valueOf(actSpec.acc));
            }
            if (!validAcc) {
                ContextStore.log(logTag, "Illegal value of acc in act_list");
                return false;
            }
            Agent.start();
            JSONObject json = ActJsonBuilder.build(actSpec, context);
            Agent.putParams(json, params);
            Agent.putCustomData(json, customData);
            Agent.send(context, json, "act_list", AgentConfig.infoKey, callback);
            return true;
        } catch (Exception e) {
            // Exceptions from building, adding params or sending are reported under logTag and
            // become a false return instead of propagating.
            ErrorReporter.report(e, ErrorReporter.newBuilder("Collected:"), logTag);
            return false;
        }
    }
}
