package com.bytedance.sdk.account.api.response.vcd;

import com.bytedance.sdk.account.api.call.UserApiResponse;

/**
 * The account a vcd ticket names: its user and whether it is the current user; set only when the response succeeded.
 */
public class GetVcdAccountResponse extends UserApiResponse {
    public String isCurrentUser;

    public GetVcdAccountResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
