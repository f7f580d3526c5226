package com.bytedance.sdk.account.api.call;

import org.json.JSONObject;

/**
 * The outcome of an account API call: success, the error code and message.
 */
public class BaseApiResponse {
    public boolean success;
    public int error;
    public String errorMsg;
    public int mApiType;
    /** The server's answer as JSON, when there was one. */
    public JSONObject resultJson;

    public BaseApiResponse(boolean success, int apiType) {
        this.success = success;
        this.mApiType = apiType;
    }
}
