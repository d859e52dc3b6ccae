// Stand-in for the video SDK's own ("MT") ad server, at the ad domain the init answer names (ad/): one ad a
// request (GET ad/s?pid=<slot>) from the creatives of seed part "video" ("ads"), no fill (ctype 0, no
// materials) for a slot without one; the show, click and download pings the answer names (ad/track/<slot>/<event>)
// and each ad's landing page (ad/page/<slot>). It keeps what it was asked and told, oldest first.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

import static stubs.server.StubServer.obj;

final class AdBackend {

    private final String base;
    private final JsonArray creatives;
    private final List<String> events = new ArrayList<String>();

    AdBackend(String base, JsonArray creatives) {
        this.base = base;
        this.creatives = creatives;
    }

    synchronized void reset() {
        events.clear();
    }

    /** "ask <slot>" for each ad request, "<event> <slot>" for each ping (tview, monitor, click, down_begin, down_finish). */
    synchronized List<String> events() {
        return new ArrayList<String>(events);
    }

    synchronized Reply handle(Req r) {
        if (!r.method.equals("GET")) return null;
        String[] parts = r.path.split("/");
        if (r.path.equals("ad/s")) return Reply.json(200, ad(r.query.get("pid")));
        if (parts.length == 4 && parts[1].equals("track")) {
            events.add(parts[3] + " " + parts[2]);
            return Reply.json(200, new JsonObject());
        }
        if (parts.length == 3 && parts[1].equals("page")) {
            JsonObject c = creative(parts[2]);
            if (c == null) return null;
            String html = "<html><body><h1>" + c.get("p0").getAsString() + "</h1><p>" + c.get("p1").getAsString() + "</p></body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    private JsonObject creative(String pid) {
        for (JsonElement e : creatives) {
            if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) return e.getAsJsonObject();
        }
        return null;
    }

    private String track(String pid, String event) {
        return base + "ad/track/" + pid + "/" + event;
    }

    /** The slot's ad with its pings; an app ad (p11, a download) also names its download pings in ext_data. */
    private JsonObject ad(String pid) {
        events.add("ask " + pid);
        JsonObject c = pid == null ? null : creative(pid);
        if (c == null) return obj("ctype", 0, "pid", pid, "mtls", new JsonArray());
        JsonObject m = c.deepCopy();
        m.remove("pid");
        for (String key : new String[]{"p6", "p11", "p16"}) {
            if (m.has(key)) m.addProperty(key, base + m.get(key).getAsString());
        }
        m.addProperty("p9", base + "ad/page/" + pid);
        JsonArray mtls = new JsonArray();
        mtls.add(m);
        JsonArray monitor = new JsonArray();
        monitor.add(track(pid, "monitor"));
        JsonArray click = new JsonArray();
        click.add(track(pid, "click"));
        JsonObject answer = obj("ctype", 4, "pid", pid, "mtls", mtls, "tview", track(pid, "tview"),
                "monitor_url", monitor, "click_m_url", click);
        if (m.has("p11")) {
            JsonArray begin = new JsonArray();
            begin.add(track(pid, "down_begin") + "?t=__V_TIMESTAMP__");
            JsonArray finish = new JsonArray();
            finish.add(track(pid, "down_finish"));
            answer.addProperty("ext_data", obj("down", obj("begin", begin, "finish", finish)).toString());
        }
        return answer;
    }
}
