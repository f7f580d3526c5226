package com.bytedance.android.pipopay.impl.model;

import com.bytedance.android.pipopay.impl.util.PipoLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase the store holds, read from its JSON, with what the pay flow adds (subscription,
 * test mode, where it came from, the order's host and extra payload).
 */
public class PayPurchase {
    private final String originalJson;
    private final String signature;
    private JSONObject json = new JSONObject();
    private boolean subscription;
    private boolean testMode;
    private boolean fromPurchaseUpdate;
    private String host = "";
    private String extraPayload = "";

    public PayPurchase(String originalJson, String signature, boolean subscription) {
        this.originalJson = originalJson;
        this.signature = signature;
        this.subscription = subscription;
        try {
            json = new JSONObject(originalJson);
        } catch (JSONException e) {
            PipoLog.e("{PritaRex}", "PayPurchase: parse json error:" + originalJson);
        }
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

    public String getProductId() {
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

    public boolean isSubscription() {
        return subscription;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public PayPurchase setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public boolean isFromPurchaseUpdate() {
        return fromPurchaseUpdate;
    }

    public PayPurchase setFromPurchaseUpdate(boolean fromPurchaseUpdate) {
        this.fromPurchaseUpdate = fromPurchaseUpdate;
        return this;
    }

    public String getHost() {
        return host;
    }

    public PayPurchase setHost(String host) {
        this.host = host;
        return this;
    }

    public String getExtraPayload() {
        return extraPayload;
    }

    public PayPurchase setExtraPayload(String extraPayload) {
        this.extraPayload = extraPayload;
        return this;
    }

    @Override
    public String toString() {
        return "PayPurchase{" + originalJson + "}";
    }
}
