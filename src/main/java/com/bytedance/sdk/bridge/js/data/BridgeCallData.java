package com.bytedance.sdk.bridge.js.data;

import org.json.JSONObject;

/**
 * One call a page's JS bridge sends: the function it names, its params, the callback id its answer
 * goes back under, the message type and the page's JSSDK version. Read from the page's message;
 * the setters let a caller that has already parsed the message fill it in.
 */
public class BridgeCallData {
    private String callbackId;
    private JSONObject params;
    private String function;
    private String type;
    private int version;

    public BridgeCallData(JSONObject msg, String function) {
        this.callbackId = msg.optString("__callback_id", "");
        this.params = msg.optJSONObject("params");
        this.function = function;
        this.type = msg.optString("__msg_type");
        this.version = msg.optInt("JSSDK", 0);
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
