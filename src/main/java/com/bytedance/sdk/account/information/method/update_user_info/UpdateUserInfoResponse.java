/*
 * Carries a user info update result: two AuditInfo slots, the raw JSON and a UserInfo. The
 * constructor leaves all four null and only passes success and apiType up to BaseApiResponse.
 */
package com.bytedance.sdk.account.information.method.update_user_info;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.information.method.update_user_info.data.AuditInfo;
import com.bytedance.sdk.account.information.method.update_user_info.data.UserInfo;

import org.json.JSONObject;

public class UpdateUserInfoResponse extends BaseApiResponse {
    public AuditInfo firstAuditInfo;
    public AuditInfo secondAuditInfo;
    public JSONObject rawJson;
    public UserInfo userInfo;

    public UpdateUserInfoResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
