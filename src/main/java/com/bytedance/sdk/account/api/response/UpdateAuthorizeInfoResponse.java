package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * The answer to an update of a platform authorization: for which app key and scope; on success
 * the new tokens and their lifetimes, on failure the captcha and description link.
 */
public class UpdateAuthorizeInfoResponse extends BaseApiResponse {
    public String appKey;
    public int scopeType;
    public String captcha;
    public String descUrl;
    public String accessToken;
    public long expiresIn;
    public String openId;
    public String refreshToken;
    public long refreshExpiresIn;
    public String scopes;

    public UpdateAuthorizeInfoResponse(boolean success, String appKey, int scopeType) {
        super(success, 0);
        this.appKey = appKey;
        this.scopeType = scopeType;
    }
}
