package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * The outcome of verifying an email: its ticket, when it succeeded.
 */
public class VerifyEmailResponse extends BaseApiResponse {
    public String ticket;

    public VerifyEmailResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
