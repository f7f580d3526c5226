package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

import java.util.List;

/**
 * What an open token grants: its open id and scopes; set only when the response succeeded.
 */
public class OpenTokenInfoResponse extends BaseApiResponse {
    public String openId;
    public List<String> scopes;

    public OpenTokenInfoResponse(boolean success) {
        super(success, 0);
    }
}
