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

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CrawlServer {
    public static final String CRAWL = "/common/api/v1/third_crawl";
    public static final String MEDIA = "/media/";

    private final File dataDir;
    private final List<String> links = new ArrayList<>();
    private HttpServer server;

    /** @param dataDir the folder holding links.json and media/ */
    public CrawlServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port of localhost; answers the server's url. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext(CRAWL, this::crawl);
        server.createContext(MEDIA, this::media);
        server.start();
        return url();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The links posted so far, in order. */
    public synchronized List<String> links() {
        return new ArrayList<>(links);
    }

    private void crawl(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        try {
            String link = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).optString("url");
            synchronized (this) {
                links.add(link);
            }
            JSONObject known = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "links.json").toPath()),
                    StandardCharsets.UTF_8)).optJSONObject(link);
            if (known == null) {
                answer(exchange, 200, new JSONObject().put("ret", "1").put("errmsg", "unsupported link"));
                return;
            }
            JSONObject data = new JSONObject().put("name", known.optString("name"))
                    .put("audio_url", mediaUrl(known.optString("audio")))
                    .put("video_url", mediaUrl(known.optString("video")));
            answer(exchange, 200, new JSONObject().put("ret", "0").put("errmsg", "success").put("data", data));
        } catch (JSONException e) {
            answer(exchange, 400, new JSONObject());
        }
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
