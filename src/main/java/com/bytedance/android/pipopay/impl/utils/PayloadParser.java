package com.bytedance.android.pipopay.impl.utils;

import android.text.TextUtils;
import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the developer payload a pay put on its store purchase: user id, order id, merchant id.
 */
public final class PayloadParser {

    private PayloadParser() {
    }

    /** (user id, (order id, merchant id)), or null when the payload is empty or not JSON. */
    public static Pair<String, Pair<String, String>> parsePayload(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(payload);
            return new Pair<>(json.optString("user_id"), new Pair<>(json.optString("order_id"), json.optString("merchant_id")));
        } catch (JSONException e) {
            return null;
        }
    }
}
