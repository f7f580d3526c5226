/*
 * Replacement for the subscription (commerce) server, which is not here: a small HTTP server on this
 * machine answering the subscribe component's JSON posts from the files of its data folder, in the
 * server's envelope ({"ret": 0, "errmsg": "success", "data": ...}, else a non-zero ret and its errmsg).
 * - /commerce/v1/subscription/price_list ({aid, region}): price_list.json maps a region to its price
 *   data (default_product_id, price_list, unauto_price_list); a region it lacks gets "default".
 * - /commerce/v1/subscription/user_info ({aid, device_id}): users.json maps a device id to its VIP
 *   info; a device it does not hold gets an empty info (no VIP).
 * - the order paths (sign_and_pay, make_unauto_order, iap/purchase, make_order, and their pipo forms):
 *   an order for a product of the price lists is kept in orders.json (order_id, product_id, device_id,
 *   total_amount, path, paid false) and answered with its order_id and pay_params; another product
 *   is refused.
 * - /commerce/v1/purchase/purchased_goods_list: the paid orders of orders.json as goods.
 * - /commerce/v1/purchase/free_list: free_list.json, else an empty list.
 * The app reaches it through the setting "subscribe.host" (a system property holding this server's
 * url()).
 */
package servers.subscribe;

import static servers.Exchanges.answer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

public class SubscribeServer {
    public static final String PRICE_LIST = "/commerce/v1/subscription/price_list";
    public static final String USER_INFO = "/commerce/v1/subscription/user_info";
    public static final String PURCHASED = "/commerce/v1/purchase/purchased_goods_list";
    public static final String FREE_LIST = "/commerce/v1/purchase/free_list";
    private static final String[] ORDERS = {
        "/commerce/v1/subscription/sign_and_pay",
        "/commerce/v1/subscription/make_unauto_order",
        "/commerce/v2/subscription/iap/purchase",
        "/commerce/v1/purchase/make_order",
        "/pipo/v1/subscription/iap/make_unauto_order",
        "/pipo/v1/subscription/iap/make_order",
        "/pipo/v1/purchase/iap/make_order",
    };

    private final File dataDir;
    private HttpServer server;

    /** @param dataDir the folder holding price_list.json, users.json, free_list.json and orders.json */
    public SubscribeServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port of localhost; answers the server's url. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext(PRICE_LIST, exchange -> handle(exchange, this::priceList));
        server.createContext(USER_INFO, exchange -> handle(exchange, this::userInfo));
        server.createContext(PURCHASED, exchange -> handle(exchange, body -> purchased()));
        server.createContext(FREE_LIST, exchange -> handle(exchange, body -> freeList()));
        for (String path : ORDERS) {
            server.createContext(path, exchange -> handle(exchange, body -> order(path, body)));
        }
        server.start();
        return url();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The orders kept so far. */
    public synchronized JSONArray orders() throws IOException, JSONException {
        return array("orders.json");
    }

    private interface Call {
        JSONObject run(JSONObject body) throws IOException, JSONException;
    }

    private void handle(HttpExchange exchange, Call call) throws IOException {
        JSONObject result;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            result = call.run(text.isEmpty() ? new JSONObject() : new JSONObject(text));
        } catch (JSONException | RuntimeException e) {
            result = error(2, "bad request");
        }
        answer(exchange, 200, result);
    }

    private synchronized JSONObject priceList(JSONObject body) throws IOException, JSONException {
        JSONObject all = object("price_list.json");
        JSONObject prices = all.optJSONObject(body.optString("region"));
        if (prices == null) {
            prices = all.optJSONObject("default");
        }
        return prices == null ? error(3, "no price list") : success(prices);
    }

    private synchronized JSONObject userInfo(JSONObject body) throws IOException, JSONException {
        JSONObject user = object("users.json").optJSONObject(body.optString("device_id"));
        return success(user == null ? new JSONObject() : user);
    }

    private synchronized JSONObject order(String path, JSONObject body) throws IOException, JSONException {
        String productId = body.optString("product_id");
        JSONObject product = product(productId);
        if (product == null) {
            return error(4, "unknown product");
        }
        JSONArray orders = orders();
        String orderId = "order-" + (orders.length() + 1);
        JSONObject order = new JSONObject()
            .put("order_id", orderId)
            .put("product_id", productId)
            .put("device_id", body.optString("device_id"))
            .put("total_amount", body.optInt("total_amount", product.optInt("total_amount")))
            .put("path", path)
            .put("paid", false);
        orders.put(order);
        Files.write(new File(dataDir, "orders.json").toPath(), orders.toString(2).getBytes(StandardCharsets.UTF_8));
        JSONObject payParams = new JSONObject()
            .put("productId", productId)
            .put("payload", orderId);
        return success(new JSONObject()
            .put("order_id", orderId)
            .put("subscribe_id", orderId)
            .put("pay_params", payParams.toString()));
    }

    private synchronized JSONObject purchased() throws IOException, JSONException {
        JSONArray goods = new JSONArray();
        JSONArray orders = orders();
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (order.optBoolean("paid")) {
                goods.put(new JSONObject().put("goods_id_str", order.optString("product_id")));
            }
        }
        return success(new JSONObject().put("list", goods).put("has_more", false));
    }

    private synchronized JSONObject freeList() throws IOException, JSONException {
        JSONObject free = object("free_list.json");
        return success(free.length() == 0 ? new JSONObject().put("list", new JSONArray()) : free);
    }

    /** The product of that id in any region's price lists, or null. */
    private JSONObject product(String productId) throws IOException, JSONException {
        JSONObject all = object("price_list.json");
        for (Iterator<String> regions = all.keys(); regions.hasNext(); ) {
            JSONObject prices = all.getJSONObject(regions.next());
            for (String list : new String[]{"price_list", "unauto_price_list"}) {
                JSONArray items = prices.optJSONArray(list);
                for (int i = 0; items != null && i < items.length(); i++) {
                    if (productId.equals(items.getJSONObject(i).optString("product_id"))) {
                        return items.getJSONObject(i);
                    }
                }
            }
        }
        return null;
    }

    private JSONObject object(String name) throws IOException, JSONException {
        File file = new File(dataDir, name);
        return file.exists() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
    }

    private JSONArray array(String name) throws IOException, JSONException {
        File file = new File(dataDir, name);
        return file.exists() ? new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONArray();
    }

    private static JSONObject success(JSONObject data) throws JSONException {
        return new JSONObject().put("ret", 0).put("errmsg", "success").put("data", data);
    }

    private static JSONObject error(int ret, String message) {
        try {
            return new JSONObject().put("ret", ret).put("errmsg", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
