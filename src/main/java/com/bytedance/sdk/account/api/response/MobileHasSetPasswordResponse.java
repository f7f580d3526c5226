package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * Whether the mobile account has set a password; set only when the response succeeded.
 */
public class MobileHasSetPasswordResponse extends BaseApiResponse {
    public boolean hasSetPassword;

    public MobileHasSetPasswordResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
