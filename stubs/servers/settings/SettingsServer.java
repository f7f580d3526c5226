/*
 * Replacement for the remote settings server, which is not here: a small HTTPS server on this
 * machine (the settings service only asks over https) answering the settings service's
 * GET /service/settings/v3/ from the files of its data folder. <caller_name>.json holds one
 * caller's settings values as a JSON object (caller_name from the query; "app" when the query
 * names none). The answer is the service's envelope: message "success" with data.settings (the
 * file's values, read at each request), data.vid_info (none) and data.ctx_infos, a context
 * string the server hands out per request and the app sends back with its next one; the last
 * context a caller sent is kept. A caller without a file gets 404, an unreadable file 500, each
 * with an error message. The app reaches it through the setting "settings.host" (a system
 * property holding this server's url()).
 */
package servers.settings;

import static servers.Exchanges.answer;
import static servers.Exchanges.parseQuery;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SettingsServer {
    public static final String PATH = "/service/settings/v3/";

    private final File dataDir;
    private final File keyStore;
    private final char[] password;
    private final AtomicInteger served = new AtomicInteger();
    private final Map<String, String> contexts = new ConcurrentHashMap<>();
    private HttpsServer server;

    /**
     * @param dataDir  the folder of the callers' settings files
     * @param keyStore a PKCS12 key store with the server's key and certificate for localhost
     */
    public SettingsServer(File dataDir, File keyStore, char[] password) {
        this.dataDir = dataDir;
        this.keyStore = keyStore;
        this.password = password;
    }

    /** Starts on a free port of localhost; answers the server's url. */
    public String start() throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext(PATH, this::handle);
        server.start();
        return url();
    }

    public String url() {
        return "https://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The context string the caller sent with its latest request, or null. */
    public String lastContext(String caller) {
        return contexts.get(caller);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String caller = query.getOrDefault("caller_name", "app");
        if (query.containsKey("ctx_infos")) {
            contexts.put(caller, query.get("ctx_infos"));
        }
        File file = new File(dataDir, caller + ".json");
        if (!"GET".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, error("only GET is served"));
            return;
        }
        if (caller.contains("/") || !file.isFile()) {
            answer(exchange, 404, error("no settings for caller " + caller));
            return;
        }
        try {
            JSONObject values = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            JSONObject data = new JSONObject()
                    .put("settings", values)
                    .put("vid_info", new JSONObject())
                    .put("ctx_infos", caller + "-" + served.incrementAndGet());
            answer(exchange, 200, new JSONObject().put("message", "success").put("data", data));
        } catch (JSONException e) {
            answer(exchange, 500, error("bad settings file " + file.getName()));
        }
    }

    private static JSONObject error(String message) {
        try {
            return new JSONObject().put("message", "error").put("reason", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server: data folder, key store, key store password; prints its url. */
    public static void main(String[] args) throws Exception {
        SettingsServer server = new SettingsServer(new File(args[0]), new File(args[1]), args[2].toCharArray());
        System.out.println(server.start());
    }
}
