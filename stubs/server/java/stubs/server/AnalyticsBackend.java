// Stand-in for the analytics agent's report server (AgentConfig.reportUrl, path hmt): keeps each batch the
// agent POSTs, in memory, for tests to read back.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

final class AnalyticsBackend {

    private final List<JsonObject> reports = new ArrayList<JsonObject>();

    static boolean handles(Req r) {
        return r.path.equals("hmt");
    }

    /** A batch is a JSON object with the device facts and a "list" of events; anything else is refused. */
    synchronized Reply handle(Req r) {
        if (!r.method.equals("POST")) return Reply.json(405, StubServer.envelope(405, "POST only", null));
        JsonObject body = r.json();
        if (!body.has("list") || !body.get("list").isJsonArray()) {
            return Reply.json(400, StubServer.envelope(400, "no event list", null));
        }
        JsonArray events = body.getAsJsonArray("list");
        reports.add(body);
        return Reply.json(200, StubServer.envelope(1, "success", StubServer.obj("received", events.size())));
    }

    synchronized List<JsonObject> reports() {
        return new ArrayList<JsonObject>(reports);
    }

    synchronized void reset() {
        reports.clear();
    }
}
