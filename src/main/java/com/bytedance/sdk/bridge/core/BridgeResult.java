package com.bytedance.sdk.bridge.core;

import org.json.JSONObject;

/**
 * Public mutable fields with no validation; any of them may be null or zero until a caller sets
 * it.
 */
public class BridgeResult {

    public String apiName;
    public int errorCode;
    public String errorMessage;
    public BridgeHost bridgeHost;

    /**
     * Raw payload and its parsed form are separate fields, so nothing keeps them in sync.
     */
    public String rawData;
    public JSONObject jsonResult;
    public int resultCode;
    public String msg;
    public String callbackId;

    /**
     * The parsed payload, under the name the page contexts read.
     */
    public JSONObject getData() {
        return jsonResult;
    }
}
