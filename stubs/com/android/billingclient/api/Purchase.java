/*
 * Stand-in for Google Play billing (served by no registry Maven reaches): a purchase as the store reports it, read from its JSON.
 * No Play store runs here, so billing is unavailable: setup fails, queries answer nothing and
 * nothing can be bought.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", json.optString("token"));
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }

    /** 1 purchased, 2 pending, 0 unknown. */
    public int getPurchaseState() {
        int state = json.optInt("purchaseState", 0);
        return state == 0 ? 1 : (state == 4 ? 2 : 0);
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }
}
