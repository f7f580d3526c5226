package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * The outcome of a sensitive-content check.
 */
public class SensitiveCheckResponse extends BaseApiResponse {

    public SensitiveCheckResponse(boolean success) {
        super(success, 0);
    }
}
