package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * The outcome of confirming a QR-code login.
 */
public class AuthorizeQRCodeLoginResponse extends BaseApiResponse {

    public AuthorizeQRCodeLoginResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
