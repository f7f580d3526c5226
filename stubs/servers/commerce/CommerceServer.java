/*
 * Replacement for the subscription (commerce) server, which is not here: a small HTTP server on
 * this machine answering the subscription library's POST requests (/commerce/..., /pipo/...) from
 * the files of its data folder: a request to PATH is answered with the object in the file PATH.json
 * under the folder (read at each request) as data, in the service's envelope (ret 0, errmsg
 * "success"). A path without a file gets ret 404 with errmsg "no data for PATH"; a body that is no
 * JSON gets ret 400. Every request's path and body are kept (requests()). The app reaches it
 * through the setting "commerce.host" (a system property holding this server's url()).
 */
package servers.commerce;

import static servers.Exchanges.answer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommerceServer {
    private final File dataDir;
    private final List<Map.Entry<String, JSONObject>> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** @param dataDir the folder whose PATH.json files answer the requests to PATH */
    public CommerceServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port of 127.0.0.1; answers the server's url. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/commerce/", this::handle);
        server.createContext("/pipo/", this::handle);
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The path and body of each request served so far, oldest first. */
    public List<Map.Entry<String, JSONObject>> requests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, envelope(405, "only POST is served", null));
            return;
        }
        try {
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new AbstractMap.SimpleEntry<>(path, raw.isEmpty() ? new JSONObject() : new JSONObject(raw)));
        } catch (JSONException e) {
            answer(exchange, 200, envelope(400, "the body is no JSON", null));
            return;
        }
        File file = new File(dataDir, path + ".json");
        if (path.contains("..") || !file.isFile()) {
            answer(exchange, 200, envelope(404, "no data for " + path, null));
            return;
        }
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            answer(exchange, 200, envelope(0, "success", data));
        } catch (JSONException e) {
            answer(exchange, 500, envelope(500, "bad data file " + file.getName(), null));
        }
    }

    private static JSONObject envelope(int ret, String message, JSONObject data) {
        try {
            JSONObject body = new JSONObject().put("ret", ret).put("errmsg", message);
            return data == null ? body : body.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server on the data folder given; prints its url. */
    public static void main(String[] args) throws Exception {
        System.out.println(new CommerceServer(new File(args[0])).start());
    }
}
