package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * The outcome of binding the visitor account.
 */
public class BindVisitorAccountResponse extends BaseApiResponse {

    public BindVisitorAccountResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
