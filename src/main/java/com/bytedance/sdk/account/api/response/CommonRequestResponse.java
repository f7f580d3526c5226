package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.UserApiResponse;

import org.json.JSONObject;

/**
 * The answer of a common account request: its "data" object, and the user when it names one.
 */
public class CommonRequestResponse extends UserApiResponse {
    public JSONObject data;

    public CommonRequestResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
