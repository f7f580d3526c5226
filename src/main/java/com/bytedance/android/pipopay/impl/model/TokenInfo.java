package com.bytedance.android.pipopay.impl.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store's proof of a purchase that the pay server is given: order, product, token, signature
 * and the price paid.
 */
public class TokenInfo {
    private String orderId = "";
    private String productId = "";
    private String token = "";
    private String signature = "";
    private String originalJson = "";
    private String price = "";
    private String priceAmount = "";
    private String merchantId = "";
    private String userId = "";
    private boolean subscription;
    private boolean receiptCheck;
    private String priceCurrencyCode = "";
    private boolean testMode;
    private String payUrl = "";

    public String getOrderId() {
        return orderId;
    }

    public TokenInfo setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public TokenInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getToken() {
        return token;
    }

    public TokenInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public TokenInfo setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public TokenInfo setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
        return this;
    }

    public TokenInfo setPrice(String price) {
        this.price = price;
        return this;
    }

    public TokenInfo setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
        return this;
    }

    public TokenInfo setPriceCurrency(String priceCurrencyCode) {
        return setPriceCurrencyCode(priceCurrencyCode);
    }

    public TokenInfo setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    /** The store page the purchase was made on. */
    public TokenInfo setPayUrl(String payUrl) {
        this.payUrl = payUrl;
        return this;
    }

    public TokenInfo setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
        return this;
    }

    public TokenInfo setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public TokenInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public TokenInfo setSubscription(boolean subscription) {
        this.subscription = subscription;
        return this;
    }

    /** Whether the server checks the store's receipt (signed JSON) rather than the token alone. */
    public boolean useReceiptCheck() {
        return receiptCheck;
    }

    public TokenInfo setReceiptCheck(boolean receiptCheck) {
        this.receiptCheck = receiptCheck;
        return this;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", orderId);
            json.put("product_id", productId);
            json.put("purchase_token", token);
            json.put("signature", signature);
            json.put("receipt", originalJson);
            json.put("price", price);
            json.put("price_amount", priceAmount);
            json.put("merchant_id", merchantId);
            json.put("user_id", userId);
            json.put("is_subscription", subscription);
            json.put("currency", priceCurrencyCode);
            json.put("is_test", testMode);
            json.put("pay_url", payUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
