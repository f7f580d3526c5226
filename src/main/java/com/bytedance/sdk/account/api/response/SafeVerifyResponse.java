package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * The outcome of a safety check: its ticket and whether the account is safe; set only when the response succeeded.
 */
public class SafeVerifyResponse extends BaseApiResponse {
    public String ticket;
    public boolean safe;

    public SafeVerifyResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
