/*
 * Replacement for the HD face server, which is not here: a small HTTP server on this machine that
 * takes the decorate page's upload (POST /media/api/pic/afr, a multipart form with the picture in
 * "file", its "key" and the "algorithms" asked for), keeps the picture in its data folder as
 * uploads/<key>.jpg and answers in the service's envelope (status_code 0, data.afr_data[0].pic:
 * the kept picture, Base64). The enhancing algorithm is not rebuilt: the picture comes back as it
 * was posted. A post without a picture is answered with status_code 1. The app reaches it through
 * the setting "hdface.host" (a system property holding this server's url()).
 */
package servers.hdface;

import static servers.Exchanges.answer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class HdFaceServer {
    public static final String UPLOAD = "/media/api/pic/afr";

    private final File uploads;
    private HttpServer server;

    /** @param dataDir the folder whose uploads/ keeps the posted pictures (made when missing) */
    public HdFaceServer(File dataDir) {
        this.uploads = new File(dataDir, "uploads");
    }

    /** Starts on a free port of localhost; answers the server's url. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext(UPLOAD, this::handle);
        server.start();
        return url();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The pictures posted so far, one file each. */
    public File[] uploads() {
        File[] files = uploads.listFiles();
        return files != null ? files : new File[0];
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        int status = 200;
        try {
            Map<String, byte[]> form = parseMultipart(exchange);
            byte[] picture = form.get("file");
            if (!"POST".equals(exchange.getRequestMethod()) || picture == null || picture.length == 0) {
                answer = new JSONObject().put("status_code", 1).put("message", "no picture");
            } else {
                answer = keep(picture, text(form.get("key")));
            }
        } catch (JSONException | RuntimeException e) {
            status = 500;
            answer = new JSONObject();
        }
        answer(exchange, status, answer);
    }

    private synchronized JSONObject keep(byte[] picture, String key) throws IOException, JSONException {
        uploads.mkdirs();
        String name = key.isEmpty() ? "upload_" + (uploads().length + 1) : key.replaceAll("[^A-Za-z0-9_.-]", "_");
        File kept = new File(uploads, name + ".jpg");
        Files.write(kept.toPath(), picture);
        JSONObject afr = new JSONObject().put("pic", Base64.getEncoder().encodeToString(Files.readAllBytes(kept.toPath())));
        JSONObject data = new JSONObject().put("afr_data", new JSONArray().put(afr));
        return new JSONObject().put("status_code", 0).put("message", "success").put("data", data);
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart form by name, as bytes. */
    private static Map<String, byte[]> parseMultipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
            return parts;
        }
        // ISO-8859-1 maps each byte to one char, so a picture's bytes survive the split.
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            parts.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
