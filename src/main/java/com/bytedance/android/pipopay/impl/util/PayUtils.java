package com.bytedance.android.pipopay.impl.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps unfinished orders in shared preferences, keyed by order id, so a pay cut short (by a
 * crash, a lost network) is resumed at the next start: orders waiting for consumption and orders
 * whose state is still to be queried.
 */
public final class PayUtils {
    private static final String ORDERS = "pipo_unfinished_orders";
    private static final String QUERY_ORDERS = "pipo_query_orders";

    private PayUtils() {
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static JSONObject params(String productId, String merchantId, String userId, boolean isSubscription,
                                     String extraPayload, boolean isTestMode) {
        JSONObject json = new JSONObject();
        JsonUtils2.putString(json, "sku_id", productId);
        JsonUtils2.putString(json, "merchant_id", merchantId);
        JsonUtils2.putString(json, "user_id", userId);
        JsonUtils2.putString(json, "extra_payload", extraPayload);
        JsonUtils2.put(json, "is_subscription", isSubscription);
        JsonUtils2.put(json, "is_new_subscription", isTestMode);
        return json;
    }

    public static void saveOrder(Context context, String productId, String orderId, String merchantId, String userId,
                                 boolean isSubscription, String extraPayload, boolean isTestMode) {
        prefs(context, ORDERS).edit().putString(orderId, params(productId, merchantId, userId, isSubscription, extraPayload, isTestMode).toString()).apply();
    }

    public static void removeOrder(Context context, String orderId) {
        prefs(context, ORDERS).edit().remove(orderId).apply();
    }

    public static void deleteConsumeOrder(Context context, String orderId) {
        removeOrder(context, orderId);
    }

    public static void saveQueryOrder(Context context, String productId, String orderId, String merchantId, String userId,
                                      boolean isSubscription, String extraPayload, boolean isTestMode) {
        prefs(context, QUERY_ORDERS).edit().putString(orderId, params(productId, merchantId, userId, isSubscription, extraPayload, isTestMode).toString()).apply();
    }

    public static void deleteQueryOrder(Context context, String orderId) {
        prefs(context, QUERY_ORDERS).edit().remove(orderId).apply();
    }

    /** The saved query params of an order, or null when none are saved. */
    public static JSONObject getQueryOrderParam(Context context, String orderId) {
        String text = prefs(context, QUERY_ORDERS).getString(orderId, null);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Every saved query, by order id; an entry that is not JSON maps to null. */
    public static Map<String, JSONObject> getQueryOrderParams(Context context) {
        Map<String, JSONObject> result = new HashMap<>();
        for (String orderId : prefs(context, QUERY_ORDERS).getAll().keySet()) {
            result.put(orderId, getQueryOrderParam(context, orderId));
        }
        return result;
    }
}
