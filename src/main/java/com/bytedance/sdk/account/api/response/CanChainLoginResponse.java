package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * Whether the account can log in through the chain login; set only when the response succeeded.
 */
public class CanChainLoginResponse extends BaseApiResponse {
    public boolean canChainLogin;

    public CanChainLoginResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
