package com.bytedance.sdk.account.execute;

import org.json.JSONObject;

/**
 * What came back for an {@link ApiRequest}: the answer's JSON, or the error code, message and
 * extra text of a failure (the server's, or -1 and the exception's message when none answered);
 * with the request and its cache config.
 */
public class ApiResponse {
    public boolean success;
    public int errorCode;
    public String errorMessage;
    public String errorExtra;
    public JSONObject resultJson;
    public ApiRequest request;
    public ApiRequest.CacheConfig cacheConfig;
}
