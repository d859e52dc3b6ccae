package app.bridge.model;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The act_list event of an ActSpec: its account and the app it comes from.
 */
public class ActJsonBuilder {

    public static JSONObject build(ActSpec actSpec, Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("acc", actSpec.acc);
        json.put("package", context.getPackageName());
        return json;
    }
}
