/*
 * Replacement for the app's global config server, which is not here: a small HTTP server on this
 * machine answering POST /api/v1/globalconfig, whose JSON body names the config types it asks for
 * ("cts": [{"ct": type, "cv": version}]). Each asked type that has a file <type>.json in the data
 * folder comes back in data.config_map as {"cv": version, "cd": the file's object, read at each
 * request}; a type without a file is left out. A body that is no JSON gets 400 with an error.
 * Every request's body is kept (requests()). The app reaches it through its own setting: the
 * remote setting beauty_me_api_domain maps the path /api/v1/globalconfig to this server's url().
 */
package servers.globalconfig;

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

public class GlobalConfigServer extends JsonPostServer {
    public static final String PATH = "/api/v1/globalconfig";

    private final File dataDir;

    /** @param dataDir the folder of the config types' files */
    public GlobalConfigServer(File dataDir) {
        super(PATH);
        this.dataDir = dataDir;
    }

    @Override
    protected void serve(HttpExchange exchange, JSONObject body) throws IOException, JSONException {
        JSONArray cts = body.optJSONArray("cts");
        JSONObject configMap = new JSONObject();
        for (int i = 0; cts != null && i < cts.length(); i++) {
            JSONObject asked = cts.getJSONObject(i);
            String type = asked.optString("ct");
            File file = new File(dataDir, type + ".json");
            if (type.isEmpty() || type.contains("/") || !file.isFile()) {
                continue;
            }
            JSONObject cd = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            configMap.put(type, new JSONObject().put("cv", asked.optInt("cv")).put("cd", cd));
        }
        JSONObject data = new JSONObject().put("ret", "0").put("config_map", configMap);
        answer(exchange, 200, new JSONObject().put("ret", 0).put("errmsg", "").put("data", data));
    }

    /** Runs the server on the data folder given; prints its url. */
    public static void main(String[] args) throws Exception {
        System.out.println(new GlobalConfigServer(new File(args[0])).start());
    }
}
