/*
 * Replacement for the link-crawl service, which is not here: a small HTTP server on this machine
 * that the music import's link download asks for a pasted link's media. POST
 * /common/api/v1/third_crawl takes the JSON {"url": link} the app posts and answers, in the
 * service's envelope, ret "0" with data {name, audio_url, video_url} from the link's entry in
 * links.json of its data folder (a JSON object: link -> {name, audio, video}, audio and video
 * naming files of the folder's media/); a link it does not hold is answered with ret "1" and no
 * data. GET /media/<file> serves those files (404 when missing). The app reaches it through the
 * setting "crawl.host" (a system property holding this server's url()).
 */
package servers.crawl;

import static servers.Exchanges.answer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import servers.JsonPostServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CrawlServer extends JsonPostServer {
    public static final String CRAWL = "/common/api/v1/third_crawl";
    public static final String MEDIA = "/media/";

    private final File dataDir;

    /** @param dataDir the folder holding links.json and media/ */
    public CrawlServer(File dataDir) {
        super(CRAWL);
        this.dataDir = dataDir;
    }

    @Override
    protected void addContexts(HttpServer server) {
        server.createContext(MEDIA, this::media);
    }

    @Override
    protected void serve(HttpExchange exchange, JSONObject body) throws IOException, JSONException {
        JSONObject known = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "links.json").toPath()),
                StandardCharsets.UTF_8)).optJSONObject(body.optString("url"));
        if (known == null) {
            answer(exchange, 200, new JSONObject().put("ret", "1").put("errmsg", "unsupported link"));
            return;
        }
        JSONObject data = new JSONObject().put("name", known.optString("name"))
                .put("audio_url", mediaUrl(known.optString("audio")))
                .put("video_url", mediaUrl(known.optString("video")));
        answer(exchange, 200, new JSONObject().put("ret", "0").put("errmsg", "success").put("data", data));
    }

    private String mediaUrl(String file) {
        return file.isEmpty() ? "" : url() + MEDIA + file;
    }

    private void media(HttpExchange exchange) throws IOException {
        File media = new File(dataDir, "media");
        File file = new File(media, exchange.getRequestURI().getPath().substring(MEDIA.length()));
        if (!file.isFile() || !file.getCanonicalPath().startsWith(media.getCanonicalPath() + File.separator)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }
}
