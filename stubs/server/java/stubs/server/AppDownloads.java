// Stand-in for the app's download host: GET media/app/julang.apk serves an APK-shaped file (a zip archive with a
// manifest entry naming the package and the version the seed's "app" reports, and its release notes), made once
// when the server starts.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Req;

final class AppDownloads {

    static final String APK_PATH = "media/app/julang.apk";

    private final byte[] apk;

    AppDownloads() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/server/seed.json");
             ZipOutputStream zip = new ZipOutputStream(bytes)) {
            JsonObject app = JsonParser.parseString(new String(StubServer.readAll(in), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("app");
            put(zip, "AndroidManifest.xml", "<manifest package=\"com.welnorex.julang\" versionName=\""
                    + app.get("version").getAsString() + "\" />\n");
            put(zip, "assets/release_notes.txt", app.get("content").getAsString() + "\n");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        apk = bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** The reply for a download path, or null when the path is not one of this host's. */
    Reply handle(Req r) {
        if (r.method.equals("GET") && r.path.equals(APK_PATH)) {
            return new Reply(200, "application/vnd.android.package-archive", apk);
        }
        return null;
    }
}
