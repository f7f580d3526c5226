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

import servers.JsonPostServer;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StyleServer extends JsonPostServer {
    public static final String PATH = "/style/list";

    private final File dataDir;

    /** @param dataDir the folder of the tabs' files */
    public StyleServer(File dataDir) {
        super(PATH);
        this.dataDir = dataDir;
    }

    @Override
    protected void serve(HttpExchange exchange, JSONObject body) throws IOException, JSONException {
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
        answer(exchange, 200, new JSONObject().put("ret", "0").put("errmsg", "").put("log_id", String.valueOf(requests().size())).put("data", data));
    }

    /** Runs the server on the data folder given; prints its url. */
    public static void main(String[] args) throws Exception {
        System.out.println(new StyleServer(new File(args[0])).start());
    }
}
