package com.bytedance.sdk.account.api.response.vcd;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

/**
 * A vcd login ticket, when the response succeeded.
 */
public class GetVcdLoginTicketResponse extends BaseApiResponse {
    public String loginTicket;

    public GetVcdLoginTicketResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
