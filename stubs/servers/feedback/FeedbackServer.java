/*
 * Replacement for the feedback server, which is not here: a small HTTP server on this machine
 * holding the users' feedback in items.json of its data folder (a JSON array of items: id,
 * appkey, content, pub_date, type, ...). POST /feedback/1/post_message/ (a form, url-encoded or
 * multipart, with appkey and content, as the feedback page sends it) keeps a new item in that
 * file; GET /feedback/3/list/ answers an app's items (appkey) from it, newest first, count at a
 * time, those below min_id or above max_id when given, in the feedback service's envelope
 * (message "success", data, has_more). A request without appkey, or a post without content, is
 * answered with message "error". The app reaches it through the setting "feedback.host" (a
 * system property holding this server's url()).
 */
package servers.feedback;

import static servers.Exchanges.answer;
import static servers.Exchanges.parseQuery;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackServer {
    public static final String LIST = "/feedback/3/list/";
    public static final String POST = "/feedback/1/post_message/";

    private final File items;
    private HttpServer server;

    /** @param dataDir the folder holding items.json (made when missing) */
    public FeedbackServer(File dataDir) {
        this.items = new File(dataDir, "items.json");
    }

    /** Starts on a free port of localhost; answers the server's url. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext(LIST, exchange -> handle(exchange, false));
        server.createContext(POST, exchange -> handle(exchange, true));
        server.start();
        return url();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange, boolean post) throws IOException {
        JSONObject answer;
        int status = 200;
        try {
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            if (post) {
                params.putAll(parseForm(exchange));
                answer = post(params);
            } else {
                answer = list(params);
            }
            if (!"success".equals(answer.optString("message"))) {
                status = 400;
            }
        } catch (JSONException | RuntimeException e) {
            status = 500;
            answer = error("server_error");
        }
        answer(exchange, status, answer);
    }

    private synchronized JSONObject post(Map<String, String> params) throws IOException, JSONException {
        String appKey = params.get("appkey");
        String content = params.get("content");
        if (appKey == null || appKey.isEmpty()) {
            return error("missing_appkey");
        }
        if (content == null || content.trim().isEmpty()) {
            return error("empty_content");
        }
        JSONArray all = read();
        long id = 0;
        for (int i = 0; i < all.length(); i++) {
            id = Math.max(id, all.getJSONObject(i).optLong("id"));
        }
        JSONObject item = new JSONObject();
        item.put("id", id + 1);
        item.put("appkey", appKey);
        item.put("content", content);
        item.put("pub_date", System.currentTimeMillis() / 1000);
        item.put("type", 0);
        all.put(item);
        Files.write(items.toPath(), all.toString(2).getBytes(StandardCharsets.UTF_8));
        JSONObject data = new JSONObject();
        data.put("id", id + 1);
        return new JSONObject().put("message", "success").put("data", data);
    }

    private synchronized JSONObject list(Map<String, String> params) throws IOException, JSONException {
        String appKey = params.get("appkey");
        if (appKey == null || appKey.isEmpty()) {
            return error("missing_appkey");
        }
        long minId = number(params.get("min_id"), 0);
        long maxId = number(params.get("max_id"), 0);
        int count = (int) number(params.get("count"), 20);
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = read();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            long id = item.optLong("id");
            if (!appKey.equals(item.optString("appkey"))) continue;
            if (minId > 0 && id >= minId) continue;
            if (maxId > 0 && id <= maxId) continue;
            found.add(item);
        }
        found.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
        JSONArray data = new JSONArray();
        for (int i = 0; i < found.size() && i < count; i++) {
            data.put(found.get(i));
        }
        return new JSONObject().put("message", "success").put("data", data).put("has_more", found.size() > count);
    }

    private JSONArray read() throws IOException, JSONException {
        if (!items.exists()) {
            return new JSONArray();
        }
        return new JSONArray(new String(Files.readAllBytes(items.toPath()), StandardCharsets.UTF_8));
    }

    private static JSONObject error(String name) {
        try {
            return new JSONObject().put("message", "error").put("data", new JSONObject().put("name", name));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long number(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The posted form's text fields, url-encoded or multipart. */
    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        if (type == null || !type.startsWith("multipart/form-data")) {
            return parseQuery(body);
        }
        Map<String, String> params = new HashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            params.put(name, value);
        }
        return params;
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
