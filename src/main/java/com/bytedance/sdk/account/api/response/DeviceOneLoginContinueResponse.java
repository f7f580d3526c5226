package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.UserApiResponse;

/**
 * The outcome of continuing a one-tap device login: the user, when it succeeded.
 */
public class DeviceOneLoginContinueResponse extends UserApiResponse {

    public DeviceOneLoginContinueResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
