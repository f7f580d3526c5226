package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.UserApiResponse;

/**
 * The outcome of a device login: the user, when it succeeded.
 */
public class UserDeviceLoginResponse extends UserApiResponse {

    public UserDeviceLoginResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
