package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * The outcome of changing the bound email: the new email, when it succeeded.
 */
public class EmailChangeBindResponse extends BaseApiResponse {
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public EmailChangeBindResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
