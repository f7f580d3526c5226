/*
 * Describes one pay request as a mutable object configured through chained setters, each returning
 * this. createTime is fixed by the constructor, while timestamp and the other fields stay at Java
 * defaults (0, false, null) until set; extraPayload alone starts as an empty string. toString
 * renders the fields in a JSON-like layout for logs.
 */
package com.bytedance.android.pipopay.api;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Map;
import java.util.TreeMap;

public class PayRequest {

    private long createTime;
    private String productId;
    private boolean subscription;
    private boolean createOrderOnServer;
    private long timestamp;
    private String sign;
    private String merchantId;
    private String did;
    private String uid;
    private String bizContent;
    private boolean testMode;
    /**
     * Starts non-null, so getExtraPayload returns a non-null string unless setExtraPayload is
     * given null.
     */
    private String extraPayload = "";

    /**
     * TreeMap keeps keys sorted, so toString prints its entries in key order.
     */
    private Map<String, String> payRequestParams = new TreeMap<>();

    /**
     * createTime has no setter, so the value given here stays for the object's life; timestamp is
     * set separately through setTimestamp.
     */
    public PayRequest(long createTime) {
        MethodCollector.i(56985);
        this.createTime = createTime;
        MethodCollector.o(56985);
    }


    public PayRequest setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public PayRequest setSubscription(boolean subscription) {
        this.subscription = subscription;
        return this;
    }

    /**
     * Stored as createOrderOnServer and read back by isCreateOrderOnServer; toString prints it as
     * hasCreateOrderOnServer.
     */
    public PayRequest setCreateOrderOnServer(boolean b) {
        createOrderOnServer = b;
        return this;
    }

    public PayRequest setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public PayRequest setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public PayRequest setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public PayRequest setDeviceId(String did) {
        this.did = did;
        return this;
    }

    public PayRequest setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public PayRequest setBizContent(String bizContent) {
        this.bizContent = bizContent;
        return this;
    }

    /**
     * Accepts null, replacing the empty default.
     */
    public PayRequest setExtraPayload(String extraPayload) {
        this.extraPayload = extraPayload;
        return this;
    }


    public String getDeviceId() {
        return did;
    }

    /**
     * Null until setProductId is called.
     */
    public String getProductId() {
        return productId;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Returns 0 until setTimestamp is called; the constructor's argument goes to createTime, not
     * here.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isCreateOrderOnServer() {
        return createOrderOnServer;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getUid() {
        return uid;
    }

    public String getBizContent() {
        return bizContent;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public String getExtraPayload() {
        return extraPayload;
    }

    public PayRequest setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public String toString() {
        MethodCollector.i(56986);
        // Omits productId, createTime and testMode; string fields never set print as null inside
        // quotes, e.g. "sign":"null".
        String s = "{" +
                "\n\t\t\"timestamp\":" + timestamp +
                "\n\t\t\"isSubscription\":" + subscription +
                ", \n\t\t\"sign\":\"" + sign + '\"' +
                ", \n\t\t\"merchantId\":\"" + merchantId + '\"' +
                ", \n\t\t\"did\":\"" + did + '\"' +
                ", \n\t\t\"uid\":\"" + uid + '\"' +
                ", \n\t\t\"bizContent\":\"" + bizContent + '\"' +
                ", \n\t\t\"extraPayload\":\"" + extraPayload + '\"' +
                ", \n\t\t\"payRequestParams\":" + payRequestParams +
                ", \n\t\t\"hasCreateOrderOnServer\":" + createOrderOnServer +
                "\n\t}";
        MethodCollector.o(56986);
        return s;
    }
}
