/*
 * Replacement for the brush (graffiti) pen server, which is not here: a small HTTP server on this
 * machine. POST /ulike/v1/graffiti takes the page's {"config_version": n} and answers from the data
 * folder's graffiti.json (config_version, palette, category, resource): ret "3502" when the posted
 * version is already the file's, else ret "0" with the file's data and url_prefix set to this
 * server's archives/ (so each pen's effect and icons are fetched from here). GET /archives/<name>
 * serves the data folder's archives/<name>; a missing one is 404. Every posted body is kept
 * (posts()). The app reaches it through the remote setting beauty_me_api_domain, whose api entry
 * for /ulike/v1/graffiti holds this server's url().
 */
package servers.brush;

import static servers.Exchanges.answer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class BrushServer {
    public static final String PATH = "/ulike/v1/graffiti";

    private final File dataDir;
    private final List<JSONObject> posts = new ArrayList<>();
    private HttpServer server;

    /** @param dataDir the folder holding graffiti.json and archives/ */
    public BrushServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port of 127.0.0.1; answers the server's url. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::config);
        server.createContext("/archives/", this::archive);
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The bodies posted to the config path so far. */
    public synchronized List<JSONObject> posts() {
        return new ArrayList<>(posts);
    }

    private void config(HttpExchange exchange) throws IOException {
        JSONObject answer;
        int status = 200;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject posted = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            synchronized (this) {
                posts.add(posted);
            }
            JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "graffiti.json").toPath()), StandardCharsets.UTF_8));
            if (posted.optLong("config_version", 0L) >= data.optLong("config_version", 0L)) {
                answer = new JSONObject().put("ret", "3502").put("message", "not modified");
            } else {
                data.put("url_prefix", url() + "/archives/");
                answer = new JSONObject().put("ret", "0").put("message", "success").put("data", data);
            }
        } catch (JSONException | IOException | RuntimeException e) {
            status = 500;
            answer = new JSONObject();
        }
        answer(exchange, status, answer);
    }

    private void archive(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/archives/".length());
        File file = new File(new File(dataDir, "archives"), name);
        if (name.isEmpty() || name.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
