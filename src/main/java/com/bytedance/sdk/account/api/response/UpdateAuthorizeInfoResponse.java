package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * The answer to an update of a platform authorization: for which app key and scope.
 */
public class UpdateAuthorizeInfoResponse extends BaseApiResponse {
    public String appKey;
    public String scopeType;

    public UpdateAuthorizeInfoResponse(boolean success, String appKey, String scopeType) {
        super(success, 0);
        this.appKey = appKey;
        this.scopeType = scopeType;
    }
}
