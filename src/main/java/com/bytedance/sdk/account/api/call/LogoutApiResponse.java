package com.bytedance.sdk.account.api.call;

/**
 * The outcome of a logout call.
 */
public class LogoutApiResponse extends BaseApiResponse {
    public LogoutApiResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
