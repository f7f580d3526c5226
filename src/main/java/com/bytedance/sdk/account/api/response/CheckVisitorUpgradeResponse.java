package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * Whether the account is (still) a visitor account; set only when the response succeeded.
 */
public class CheckVisitorUpgradeResponse extends BaseApiResponse {
    public boolean isVisitor;

    public CheckVisitorUpgradeResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
