package com.bytedance.sdk.account.api.call;

/**
 * The outcome of an account API call: success, the error code and message.
 */
public class BaseApiResponse {
    public boolean success;
    public int error;
    public String errorMsg;
    public int mApiType;

    public BaseApiResponse(boolean success, int apiType) {
        this.success = success;
        this.mApiType = apiType;
    }
}
