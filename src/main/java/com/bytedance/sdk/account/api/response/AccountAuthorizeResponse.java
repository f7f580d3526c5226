package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.user.IBDAccountUserEntity;

/**
 * The outcome of authorizing an account: its token and, when the answer holds one, its user.
 */
public class AccountAuthorizeResponse extends BaseApiResponse {
    public String token;
    public IBDAccountUserEntity userInfo;

    public AccountAuthorizeResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
