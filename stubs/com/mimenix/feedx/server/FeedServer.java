/*
 * Replacement for the template feed's server (the /ulike/v1/... calls of com.mimenix.feedx.api): a
 * small HTTP server on this machine (JDK HttpServer, Gson). It serves the collections, templates,
 * users, comments and report reasons of the JSON data files in the folder it is given, keeps what is
 * posted (comments, likes, follows, reports, usage, profile edits, deletions) in memory and answers
 * every call from that data. Every answer is the feed's envelope {"ret", "errmsg", "data"}; "ret" is
 * "0" on success, anything else is an error the app shows.
 *
 * Data files (all optional but templates.json): collections.json, templates.json, users.json
 * ({"current_uid": N, "users": [...]}), comments.json, report_reasons.json. A template names its
 * author by "author": {"uid": N} and its collections by "collection_ids"; a comment names its
 * template by "template_id", its writer by "uid" and, for a reply, its comment by "parent_id".
 *
 * startForRun() starts one server per JVM on a free port with the data folder of the system
 * property feed.data (default src/test/resources/feedserver) and sets the system property
 * feed.host, the setting the app's feed host is read from.
 */
package com.mimenix.feedx.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class FeedServer {

    public static final String HOST_PROPERTY = "feed.host";
    public static final String DATA_PROPERTY = "feed.data";
    private static final int DEFAULT_COUNT = 10;

    private static FeedServer running;
    private static final java.util.concurrent.atomic.AtomicLong LOG_IDS = new java.util.concurrent.atomic.AtomicLong();

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonArray collections;
    private final Map<Long, JsonObject> templates = new LinkedHashMap<>();
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, JsonObject> comments = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new LinkedHashMap<>();
    private final JsonArray reportReasons;
    /** Posted reports, each the request body as sent. */
    private final List<JsonObject> reports = new ArrayList<>();
    /** uid -> uids they follow. */
    private final Map<Long, Set<Long>> follows = new LinkedHashMap<>();
    private final Set<Long> likedTemplates = new LinkedHashSet<>();
    private final Set<Long> likedComments = new LinkedHashSet<>();
    private final Set<Long> blacklist = new LinkedHashSet<>();
    /** uids the signed-in user also follows on the linked account (relation/follow_aweme). */
    private final Set<Long> awemeFollows = new LinkedHashSet<>();
    private final long currentUid;
    private long nextCommentId = 1;

    public FeedServer(File dataDir, int port) throws IOException {
        collections = readArray(new File(dataDir, "collections.json"));
        for (JsonElement e : readArray(new File(dataDir, "templates.json"))) {
            JsonObject t = e.getAsJsonObject();
            templates.put(t.get("id").getAsLong(), t);
            if (t.has("is_like") && t.get("is_like").getAsBoolean()) {
                likedTemplates.add(t.get("id").getAsLong());
            }
        }
        JsonObject userFile = readObject(new File(dataDir, "users.json"));
        currentUid = userFile.has("current_uid") ? userFile.get("current_uid").getAsLong() : 0;
        if (userFile.has("users")) {
            for (JsonElement e : userFile.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                long uid = u.get("uid").getAsLong();
                users.put(uid, u);
                if (u.has("following")) {
                    Set<Long> set = new LinkedHashSet<>();
                    for (JsonElement f : u.getAsJsonArray("following")) {
                        set.add(f.getAsLong());
                    }
                    follows.put(uid, set);
                }
            }
        }
        for (JsonElement e : readArray(new File(dataDir, "comments.json"))) {
            JsonObject c = e.getAsJsonObject();
            long id = c.get("comment_id").getAsLong();
            comments.put(id, c);
            nextCommentId = Math.max(nextCommentId, id + 1);
        }
        reportReasons = readArray(new File(dataDir, "report_reasons.json"));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ulike/v1/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "feed-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the run's server once per JVM and points the feed host setting at it. */
    public static synchronized FeedServer startForRun() throws IOException {
        if (running == null) {
            File data = new File(System.getProperty(DATA_PROPERTY, "src/test/resources/feedserver"));
            running = new FeedServer(data, 0);
            System.setProperty(HOST_PROPERTY, running.baseUrl());
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A user as the profile answers show them. */
    public synchronized JsonObject userOf(long uid) {
        return userView(uid);
    }

    /** An image uploaded (by its key), or null. */
    public synchronized byte[] image(String key) {
        return images.get(key);
    }

    /** The comments and replies kept now, as the list answers show them (template_id added). */
    public synchronized List<JsonObject> comments() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : comments.values()) {
            JsonObject view = commentView(c);
            view.addProperty("template_id", optLong(c, "template_id", 0));
            all.add(view);
        }
        return all;
    }

    /** The reports posted so far, as sent. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String requested = exchange.getRequestURI().getPath().substring("/ulike/v1/".length());
        if ("GET".equals(exchange.getRequestMethod()) && requested.startsWith("image/")) {
            byte[] image;
            synchronized (this) {
                image = images.get(requested.substring("image/".length()));
            }
            exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (image != null) {
                    out.write(image);
                }
            }
            return;
        }
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getPath().substring("/ulike/v1/".length());
            JsonObject body = parseBody(exchange.getRequestBody());
            synchronized (this) {
                answer = ok(route(path, body));
            }
        } catch (FeedError e) {
            answer = error(e.getMessage());
        } catch (RuntimeException e) {
            answer = error("bad request: " + e);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String path, JsonObject body) {
        switch (path) {
            case "replicate/get_collections":
                return obj("collections", collections);
            case "replicate/get_collection_templates": {
                long collection = optLong(body, "collection_id", -1);
                return templatePage(body, "templates", t -> collection < 0 || inCollection(t, collection), "new_cursor");
            }
            case "homepage/templates": {
                long uid = optLong(body, "uid", currentUid);
                return templatePage(body, "templates", t -> authorOf(t) == uid && !isTutorial(t), "new_cursor");
            }
            case "homepage/video_works": {
                long uid = optLong(body, "uid", currentUid);
                return templatePage(body, "templates", t -> authorOf(t) == uid && isTutorial(t), "new_cursor");
            }
            case "homepage/likes":
                return templatePage(body, "templates", t -> likedTemplates.contains(t.get("id").getAsLong()), "new_cursor");
            case "search/templates": {
                String word = keyword(body);
                return templatePage(body, "template_list", t -> !isTutorial(t) && matches(t, word), "next_cursor");
            }
            case "search/video_works": {
                String word = keyword(body);
                return templatePage(body, "video_work_list", t -> isTutorial(t) && matches(t, word), "next_cursor");
            }
            case "search/users": {
                String word = keyword(body);
                List<JsonElement> found = new ArrayList<>();
                for (JsonObject u : users.values()) {
                    if (str(u, "name").toLowerCase(Locale.ROOT).contains(word)
                            || str(u, "unique_id").toLowerCase(Locale.ROOT).contains(word)) {
                        found.add(userView(u.get("uid").getAsLong()));
                    }
                }
                return page(body, found, "user_list", "next_cursor");
            }
            case "replicate/multi_get_templates": {
                JsonArray list = new JsonArray();
                for (JsonElement id : body.getAsJsonArray("ids")) {
                    JsonObject t = templates.get(id.getAsLong());
                    if (t != null) {
                        list.add(templateView(t));
                    }
                }
                return obj("templates", list);
            }
            case "feed/like":
            case "feed/unlike": {
                long id = template(body).get("id").getAsLong();
                if (path.endsWith("unlike")) {
                    likedTemplates.remove(id);
                } else {
                    likedTemplates.add(id);
                }
                return JsonNull.INSTANCE;
            }
            case "replicate/add_usage_amount": {
                JsonObject t = template(body);
                t.addProperty("usage_amount", optLong(t, "usage_amount", 0) + 1);
                return JsonNull.INSTANCE;
            }
            case "replicate/delete": {
                JsonObject t = template(body);
                if (authorOf(t) != currentUid) {
                    throw new FeedError("only the author can delete a template");
                }
                templates.remove(t.get("id").getAsLong());
                return new com.google.gson.JsonPrimitive(t.get("id").getAsLong());
            }
            case "replicate/report":
                template(body);
                reports.add(body);
                return JsonNull.INSTANCE;
            case "replicate/add_to_blacklist":
                blacklist.add(user(body).get("uid").getAsLong());
                return JsonNull.INSTANCE;
            case "report/reason_list":
                return obj("reason_list", reportReasons);
            case "report/report": {
                if (!body.has("id") || body.get("id").isJsonNull()) {
                    throw new FeedError("report names nothing");
                }
                int reason = body.get("reason_type").getAsInt();
                boolean known = false;
                for (JsonElement r : reportReasons) {
                    known |= r.getAsJsonObject().get("reason_type").getAsInt() == reason;
                }
                if (!known) {
                    throw new FeedError("unknown report reason " + reason);
                }
                reports.add(body);
                return JsonNull.INSTANCE;
            }
            case "comment/list": {
                long templateId = template(body).get("id").getAsLong();
                List<JsonElement> list = new ArrayList<>();
                List<JsonObject> ordered = new ArrayList<>();
                for (JsonObject c : comments.values()) {
                    if (optLong(c, "template_id", -1) == templateId && optLong(c, "parent_id", 0) == 0) {
                        ordered.add(c);
                    }
                }
                // Stuck comments first, then the newest.
                ordered.sort((a, b) -> {
                    int stick = Boolean.compare(optBool(b, "is_stick"), optBool(a, "is_stick"));
                    return stick != 0 ? stick : Long.compare(optLong(b, "publish_time", 0), optLong(a, "publish_time", 0));
                });
                int all = 0;
                for (JsonObject c : ordered) {
                    list.add(commentView(c));
                }
                for (JsonObject c : comments.values()) {
                    all += optLong(c, "template_id", -1) == templateId ? 1 : 0;
                }
                JsonObject page = commentPage(body, list, "comment_list", null);
                // The template's comment count: its comments and their replies.
                page.addProperty("total_count", all);
                return page;
            }
            case "comment/reply_list": {
                long parent = comment(body).get("comment_id").getAsLong();
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject c : comments.values()) {
                    if (optLong(c, "parent_id", 0) == parent) {
                        list.add(commentView(c));
                    }
                }
                return commentPage(body, list, "reply_list", parent);
            }
            case "comment/publish": {
                String content = str(body, "content").trim();
                if (content.isEmpty()) {
                    throw new FeedError("empty comment");
                }
                JsonObject c = new JsonObject();
                long id = nextCommentId++;
                c.addProperty("comment_id", id);
                c.addProperty("content", content);
                c.addProperty("publish_time", System.currentTimeMillis() / 1000);
                c.addProperty("uid", currentUid);
                if (optLong(body, "reply_to_comment_id", 0) != 0) {
                    JsonObject target = comments.get(body.get("reply_to_comment_id").getAsLong());
                    if (target == null) {
                        throw new FeedError("no such comment");
                    }
                    long parent = optLong(target, "parent_id", 0);
                    c.addProperty("parent_id", parent == 0 ? optLong(target, "comment_id", 0) : parent);
                    c.addProperty("sib_id", target.get("comment_id").getAsLong());
                    c.addProperty("reply_to_uid", optLong(target, "uid", 0));
                    c.addProperty("template_id", optLong(target, "template_id", 0));
                } else {
                    c.addProperty("template_id", template(body).get("id").getAsLong());
                }
                comments.put(id, c);
                JsonObject data = new JsonObject();
                data.addProperty("comment_id", id);
                data.add("commentItem", commentView(c));
                return data;
            }
            case "comment/like":
            case "comment/unlike": {
                long id = comment(body).get("comment_id").getAsLong();
                if (path.endsWith("unlike")) {
                    likedComments.remove(id);
                } else {
                    likedComments.add(id);
                }
                return JsonNull.INSTANCE;
            }
            case "comment/stick":
            case "comment/cancel_stick":
                comment(body).addProperty("is_stick", path.equals("comment/stick"));
                return JsonNull.INSTANCE;
            case "comment/delete": {
                JsonObject c = comment(body);
                long id = c.get("comment_id").getAsLong();
                comments.remove(id);
                comments.values().removeIf(r -> optLong(r, "parent_id", 0) == id);
                return JsonNull.INSTANCE;
            }
            case "relation/follow":
            case "relation/follow_aweme":
            case "relation/cancel_follow": {
                long uid = user(body).get("uid").getAsLong();
                Set<Long> mine = follows.computeIfAbsent(currentUid, k -> new LinkedHashSet<>());
                if (path.equals("relation/cancel_follow")) {
                    mine.remove(uid);
                } else {
                    mine.add(uid);
                }
                if (path.equals("relation/follow_aweme")) {
                    awemeFollows.add(uid);
                }
                JsonObject data = new JsonObject();
                data.addProperty("relation_type", relation(uid));
                data.addProperty("has_followed_aweme", awemeFollows.contains(uid));
                return data;
            }
            case "relation/following_list":
            case "relation/follower_list": {
                long uid = optLong(body, "uid", currentUid);
                List<JsonElement> list = new ArrayList<>();
                for (long other : users.keySet()) {
                    boolean match = path.equals("relation/following_list")
                            ? follows.getOrDefault(uid, Set.of()).contains(other)
                            : follows.getOrDefault(other, Set.of()).contains(uid);
                    if (match) {
                        list.add(obj("user", userView(other)));
                    }
                }
                return page(body, list, "relation_list", "next_cursor");
            }
            case "homepage/profile":
                return obj("user", userView(user(body).get("uid").getAsLong()));
            case "upload/image": {
                byte[] image = java.util.Base64.getDecoder().decode(str(body, "image"));
                if (image.length == 0) {
                    throw new FeedError("empty image");
                }
                String key = "avatar/" + (images.size() + 1);
                images.put(key, image);
                return obj("tos_key", new com.google.gson.JsonPrimitive(key));
            }
            case "user/update": {
                JsonObject me = users.get(currentUid);
                if (me == null) {
                    throw new FeedError("not signed in");
                }
                if (body.has("avatar_uri")) {
                    // A new avatar names an image uploaded before; the profile shows it from here.
                    String key = str(body, "avatar_uri");
                    if (!images.containsKey(key)) {
                        throw new FeedError("no uploaded image " + key);
                    }
                    me.addProperty("avatar_url", baseUrl() + "/ulike/v1/image/" + key);
                }
                for (String key : new String[]{"name", "description", "unique_id", "avatar_url", "gender"}) {
                    if (body.has(key)) {
                        me.add(key, body.get(key));
                    }
                }
                return JsonNull.INSTANCE;
            }
            default:
                throw new FeedError("unknown call " + path);
        }
    }

    // ---- views of the stored data, as the app's beans read them

    private JsonObject templateView(JsonObject t) {
        JsonObject view = t.deepCopy();
        long id = t.get("id").getAsLong();
        view.add("author", userView(authorOf(t)));
        view.addProperty("is_like", likedTemplates.contains(id));
        long baseLikes = optLong(t, "like_count", 0) - (optBool(t, "is_like") ? 1 : 0);
        view.addProperty("like_count", baseLikes + (likedTemplates.contains(id) ? 1 : 0));
        int count = 0;
        for (JsonObject c : comments.values()) {
            if (optLong(c, "template_id", -1) == id) {
                count++;
            }
        }
        JsonObject interaction = new JsonObject();
        interaction.addProperty("comment_count", count);
        view.add("interaction", interaction);
        return view;
    }

    private JsonObject userView(long uid) {
        JsonObject u = users.get(uid);
        JsonObject view = u == null ? new JsonObject() : u.deepCopy();
        view.addProperty("uid", uid);
        view.remove("following");
        JsonObject relation = new JsonObject();
        relation.addProperty("relation_type", relation(uid));
        JsonObject stats = new JsonObject();
        stats.addProperty("following_count", follows.getOrDefault(uid, Set.of()).size());
        int followers = 0;
        for (Set<Long> set : follows.values()) {
            followers += set.contains(uid) ? 1 : 0;
        }
        stats.addProperty("follower_count", followers);
        relation.add("statistics", stats);
        view.add("relation_info", relation);
        return view;
    }

    /** A user of a comment: is_author tells whether they made the template the comment is on. */
    private JsonObject commentUser(long uid, JsonObject c) {
        JsonObject view = userView(uid);
        JsonObject t = templates.get(optLong(c, "template_id", 0));
        view.addProperty("is_author", t != null && authorOf(t) == uid);
        return view;
    }

    private JsonObject commentView(JsonObject c) {
        JsonObject view = new JsonObject();
        long id = c.get("comment_id").getAsLong();
        view.addProperty("comment_id", id);
        view.addProperty("content", str(c, "content"));
        view.addProperty("publish_time", optLong(c, "publish_time", 0));
        view.add("user", commentUser(optLong(c, "uid", 0), c));
        view.addProperty("parent_id", optLong(c, "parent_id", 0));
        view.addProperty("sib_id", optLong(c, "sib_id", 0));
        if (c.has("reply_to_uid")) {
            view.add("reply_to_user", commentUser(c.get("reply_to_uid").getAsLong(), c));
        }
        view.addProperty("is_stick", optBool(c, "is_stick"));
        JsonObject stats = new JsonObject();
        long baseLikes = optLong(c, "like_count", 0);
        stats.addProperty("like_count", baseLikes + (likedComments.contains(id) ? 1 : 0));
        stats.addProperty("is_like", likedComments.contains(id));
        int replies = 0;
        for (JsonObject r : comments.values()) {
            replies += optLong(r, "parent_id", 0) == id ? 1 : 0;
        }
        stats.addProperty("reply_count", replies);
        view.add("stats", stats);
        if (optLong(c, "parent_id", 0) == 0) {
            // A comment comes with its reply count and its first reply; the rest are paged by
            // comment/reply_list.
            JsonObject reply = new JsonObject();
            JsonArray first = new JsonArray();
            for (JsonObject r : comments.values()) {
                if (optLong(r, "parent_id", 0) == id) {
                    first.add(commentView(r));
                    break;
                }
            }
            reply.addProperty("total_count", replies);
            reply.addProperty("has_more", replies > first.size());
            reply.add("reply_list", first);
            view.add("reply", reply);
        }
        return view;
    }

    private int relation(long uid) {
        boolean iFollow = follows.getOrDefault(currentUid, Set.of()).contains(uid);
        boolean followsMe = follows.getOrDefault(uid, Set.of()).contains(currentUid);
        // 0 none, 1 I follow them, 2 they follow me, 3 both (RelationInfo.FollowState).
        return (iFollow ? 1 : 0) + (followsMe ? 2 : 0);
    }

    // ---- paging

    private JsonObject templatePage(JsonObject body, String listKey, Predicate<JsonObject> filter, String cursorKey) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject t : templates.values()) {
            if (filter.test(t) && !blacklist.contains(authorOf(t))) {
                list.add(templateView(t));
            }
        }
        return page(body, list, listKey, cursorKey);
    }

    /** A page from the offset in "cursor"; the new cursor (a string) is the next offset. */
    private JsonObject page(JsonObject body, List<JsonElement> all, String listKey, String cursorKey) {
        int from = (int) Math.min(optLong(body, "cursor", 0), all.size());
        int to = (int) Math.min(from + optLong(body, "count", DEFAULT_COUNT), all.size());
        JsonArray list = new JsonArray();
        for (JsonElement e : all.subList(from, to)) {
            list.add(e);
        }
        JsonObject data = new JsonObject();
        data.addProperty(cursorKey, String.valueOf(to));
        data.addProperty("has_more", to < all.size());
        data.add(listKey, list);
        return data;
    }

    private JsonObject commentPage(JsonObject body, List<JsonElement> all, String listKey, Long commentId) {
        JsonObject data = page(body, all, listKey, "new_cursor");
        data.addProperty("new_cursor", Long.parseLong(data.get("new_cursor").getAsString()));
        data.addProperty("total_count", all.size());
        if (commentId != null) {
            data.addProperty("comment_id", commentId);
        }
        return data;
    }

    // ---- lookups

    private JsonObject template(JsonObject body) {
        long id = optLong(body, "id", optLong(body, "template_id", -1));
        JsonObject t = templates.get(id);
        if (t == null) {
            throw new FeedError("no such template " + id);
        }
        return t;
    }

    private JsonObject comment(JsonObject body) {
        JsonObject c = comments.get(optLong(body, "comment_id", -1));
        if (c == null) {
            throw new FeedError("no such comment");
        }
        return c;
    }

    private JsonObject user(JsonObject body) {
        // A request that names no user is about the signed-in one (the session's user).
        long uid = optLong(body, "uid", optLong(body, "user_id", currentUid));
        JsonObject u = users.get(uid);
        if (u == null) {
            throw new FeedError("no such user " + uid);
        }
        return u;
    }

    private static long authorOf(JsonObject t) {
        return t.has("author") ? optLong(t.getAsJsonObject("author"), "uid", 0) : 0;
    }

    /** item_type 2 marks a video work (tutorial); everything else is a template. */
    private static boolean isTutorial(JsonObject t) {
        return optLong(t, "item_type", 1) == 2;
    }

    private static boolean inCollection(JsonObject t, long collection) {
        if (!t.has("collection_ids")) {
            return false;
        }
        for (JsonElement e : t.getAsJsonArray("collection_ids")) {
            if (e.getAsLong() == collection) {
                return true;
            }
        }
        return false;
    }

    private static String keyword(JsonObject body) {
        String word = str(body, "keyword").trim().toLowerCase(Locale.ROOT);
        if (word.isEmpty()) {
            throw new FeedError("empty keyword");
        }
        return word;
    }

    private static boolean matches(JsonObject t, String word) {
        return str(t, "title").toLowerCase(Locale.ROOT).contains(word);
    }

    // ---- JSON helpers

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", "0");
        o.addProperty("errmsg", "");
        o.add("data", data);
        o.addProperty("svr_time", System.currentTimeMillis() / 1000);
        o.addProperty("log_id", nextLogId());
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", "1");
        o.addProperty("errmsg", message);
        o.add("data", JsonNull.INSTANCE);
        o.addProperty("log_id", nextLogId());
        return o;
    }

    /** Each answer's own id (the envelope's log_id), as a server names a request in its logs. */
    private static String nextLogId() {
        return String.format(Locale.ROOT, "%d%06d", System.currentTimeMillis(), LOG_IDS.incrementAndGet() % 1_000_000);
    }

    private static long optLong(JsonObject o, String key, long fallback) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return fallback;
        }
        String s = e.getAsString();
        return s.isEmpty() ? fallback : Long.parseLong(s);
    }

    private static boolean optBool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject parseBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonArray readArray(File file) throws IOException {
        if (!file.exists()) {
            return new JsonArray();
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static JsonObject readObject(File file) throws IOException {
        if (!file.exists()) {
            return new JsonObject();
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A refused call, answered with a non-zero ret and the message. */
    private static final class FeedError extends RuntimeException {
        FeedError(String message) {
            super(message);
        }
    }

    /** Runs the server alone: FeedServer DATA_DIR [PORT]. */
    public static void main(String[] args) throws IOException {
        FeedServer s = new FeedServer(new File(args.length > 0 ? args[0] : "src/test/resources/feedserver"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8787);
        System.out.println("feed server at " + s.baseUrl());
    }
}
