/*
 * What the server replacements that take a JSON body by POST on one path share: the server on a
 * free port of 127.0.0.1, the bodies of the requests served (requests()), 405 for another method
 * and 400 for a body or data file that is no JSON, each with ret -1 and a message.
 */
package servers;

import static servers.Exchanges.answer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class JsonPostServer {
    private final String path;
    private final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    protected JsonPostServer(String path) {
        this.path = path;
    }

    /** Starts on a free port of 127.0.0.1; answers the server's url. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, this::handle);
        addContexts(server);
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

    /** The bodies of the requests served so far, oldest first. */
    public List<JSONObject> requests() {
        return requests;
    }

    /** Further paths a server serves beside its POST path; none by default. */
    protected void addContexts(HttpServer server) {
    }

    /** Answers a POST whose body (already kept) is the given JSON. */
    protected abstract void serve(HttpExchange exchange, JSONObject body) throws IOException, JSONException;

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, error("only POST is served"));
            return;
        }
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            requests.add(body);
            serve(exchange, body);
        } catch (JSONException e) {
            answer(exchange, 400, error("bad request or data file: " + e.getMessage()));
        }
    }

    protected static JSONObject error(String message) {
        try {
            return new JSONObject().put("ret", -1).put("errmsg", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
