/*
 * Replacement for the effect catalogue server, which is not here: a small HTTP server on this
 * machine answering the effect platform's requests from the files of its data folder, read at each
 * request:
 * - panels/<panel>.json: a panel's effect list (panel, version, effects, category with their
 *   total_effects), answered on GET /effect/api/v3/effects?panel=...;
 * - GET /effect/api/v3/effects/checkUpdate?panel=...&version=...: updated when the panel's version
 *   differs from the one asked about;
 * - GET /effect/api/v3/effect/list?effect_ids=[...]: the effects of all panels with those ids;
 * - archives/<uri>: an effect's archive, served on GET /archives/<uri>.
 * Each effect's file_url whose url_list is empty gets this server's archive url of its uri, and a
 * list's url_prefix is this server's archive folder. Answers are {"status_code", "message", "data"}
 * objects; a panel without a file is status 2, an unreadable file status 3. The app reaches it
 * through the setting "effect.host" (a system property holding this server's url()).
 */
package servers.effect;

import static servers.Exchanges.answer;
import static servers.Exchanges.parseQuery;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EffectServer {
    private final File dataDir;
    private HttpServer server;

    public EffectServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port of localhost; answers the server's url. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/effect/api/v3/effects", this::handleList);
        server.createContext("/effect/api/v3/effect/list", this::handleEffects);
        server.createContext("/archives/", this::handleArchive);
        server.start();
        return url();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handleList(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String panel = query.getOrDefault("panel", "");
        boolean checkUpdate = exchange.getRequestURI().getPath().endsWith("/checkUpdate");
        try {
            JSONObject list = readPanel(panel);
            if (list == null) {
                answer(exchange, 200, status(2, "no panel " + panel));
            } else if (checkUpdate) {
                boolean updated = !list.optString("version").equals(query.get("version"));
                answer(exchange, 200, status(0, "success").put("updated", updated));
            } else {
                answer(exchange, 200, status(0, "success").put("data", list));
            }
        } catch (IOException | JSONException e) {
            answer(exchange, 200, status(3, "bad panel file " + panel));
        }
    }

    private void handleEffects(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            Set<String> ids = new HashSet<>();
            JSONArray asked = new JSONArray(query.getOrDefault("effect_ids", "[]"));
            for (int i = 0; i < asked.length(); i++) {
                ids.add(asked.getString(i));
            }
            JSONArray found = new JSONArray();
            Set<String> added = new HashSet<>();
            File[] files = new File(dataDir, "panels").listFiles((dir, name) -> name.endsWith(".json"));
            if (files != null) {
                for (File file : files) {
                    JSONObject list = readPanel(file.getName().substring(0, file.getName().length() - 5));
                    collect(list, ids, added, found);
                }
            }
            answer(exchange, 200, status(0, "success").put("data", found));
        } catch (JSONException e) {
            answer(exchange, 200, status(3, "bad effect ids"));
        }
    }

    private void handleArchive(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().getPath().substring("/archives/".length());
        File file = new File(new File(dataDir, "archives"), uri);
        if (uri.isEmpty() || uri.contains("/") || uri.contains("..") || !file.isFile()) {
            byte[] body = ("no archive " + uri).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    /** The panel's list with its archive urls, or null when the panel has no file. */
    private JSONObject readPanel(String panel) throws IOException, JSONException {
        File file = new File(new File(dataDir, "panels"), panel + ".json");
        if (panel.isEmpty() || panel.contains("/") || !file.isFile()) {
            return null;
        }
        JSONObject list = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        String archives = url() + "/archives/";
        list.put("url_prefix", new JSONArray().put(archives));
        fillUrls(list, archives);
        return list;
    }

    private static void fillUrls(Object node, String archives) throws JSONException {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            JSONObject fileUrl = object.optJSONObject("file_url");
            if (fileUrl != null && fileUrl.has("uri")) {
                JSONArray urls = fileUrl.optJSONArray("url_list");
                if (urls == null || urls.length() == 0) {
                    fileUrl.put("url_list", new JSONArray().put(archives + fileUrl.getString("uri")));
                }
            }
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                fillUrls(object.get(keys.next()), archives);
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                fillUrls(array.get(i), archives);
            }
        }
    }

    /** Adds each effect of the list (at any depth) whose id is asked, once. */
    private static void collect(Object node, Set<String> ids, Set<String> added, JSONArray found) throws JSONException {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            String id = object.optString("effect_id", "");
            if (ids.contains(id) && object.has("file_url") && added.add(id)) {
                found.put(object);
            }
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                collect(object.get(keys.next()), ids, added, found);
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                collect(array.get(i), ids, added, found);
            }
        }
    }

    private static JSONObject status(int code, String message) {
        try {
            return new JSONObject().put("status_code", code).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server on a data folder; prints its url. */
    public static void main(String[] args) throws Exception {
        System.out.println(new EffectServer(new File(args[0])).start());
    }
}
