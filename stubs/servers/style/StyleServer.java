/*
 * Replacement for the style (looks) feed server, which is not here: a small HTTP server on this
 * machine answering POST /style/list, whose JSON body asks one page of a style tab's items
 * ({"id": tab, "cursor": offset, "count": size}). The tab's items are the "item_list" array of
 * <tab>.json in the data folder (read at each request); the answer is the feed's envelope: ret "0",
 * a log id, and data with the page's item_list, new_cursor (offset of the next page) and has_more.
 * A tab without a file gets 404, a body that is no JSON 400, each with ret -1 and a message.
 * Every request's body is kept (requests()). The app reaches it through its remote setting
 * takesame_slide_datasource, whose data_url names this server's url() + PATH.
 */
package servers.style;

import static servers.Exchanges.answer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StyleServer {
    public static final String PATH = "/style/list";

    private final File dataDir;
    private final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** @param dataDir the folder of the tabs' files */
    public StyleServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port of 127.0.0.1; answers the server's url. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::handle);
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

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, error("only POST is served"));
            return;
        }
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            requests.add(body);
            String tab = body.optString("id");
            File file = new File(dataDir, tab + ".json");
            if (tab.isEmpty() || tab.contains("/") || !file.isFile()) {
                answer(exchange, 404, error("no style tab " + tab));
                return;
            }
            JSONArray items = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getJSONArray("item_list");
            int cursor = Math.max(0, body.optInt("cursor"));
            int count = body.optInt("count", 20);
            int end = Math.min(items.length(), cursor + Math.max(0, count));
            JSONArray page = new JSONArray();
            for (int i = cursor; i < end; i++) {
                page.put(items.get(i));
            }
            JSONObject data = new JSONObject().put("new_cursor", end).put("has_more", end < items.length()).put("item_list", page);
            answer(exchange, 200, new JSONObject().put("ret", "0").put("errmsg", "").put("log_id", String.valueOf(requests.size())).put("data", data));
        } catch (JSONException e) {
            answer(exchange, 400, error("bad request or data file: " + e.getMessage()));
        }
    }

    private static JSONObject error(String message) {
        try {
            return new JSONObject().put("ret", -1).put("errmsg", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server on the data folder given; prints its url. */
    public static void main(String[] args) throws Exception {
        System.out.println(new StyleServer(new File(args[0])).start());
    }
}
