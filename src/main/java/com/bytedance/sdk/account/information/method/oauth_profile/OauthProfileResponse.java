package com.bytedance.sdk.account.information.method.oauth_profile;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

import org.json.JSONObject;

/**
 * The third-party profile: name, avatar and extra info; set only when the response succeeded.
 */
public class OauthProfileResponse extends BaseApiResponse {
    public String name;
    public String avatarUrl;
    public JSONObject extraInfo;

    public OauthProfileResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
