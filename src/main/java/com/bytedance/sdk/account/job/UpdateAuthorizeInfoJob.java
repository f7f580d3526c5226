package com.bytedance.sdk.account.job;

import com.bytedance.sdk.account.api.response.UpdateAuthorizeInfoResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

/**
 * Job for "update_authorize_info". The response built in setParams or initParams is reused by
 * buildResponse.
 */
public class UpdateAuthorizeInfoJob extends BaseAccountApi<UpdateAuthorizeInfoResponse> {
    public UpdateAuthorizeInfoResponse authorizeResponse;
    public String appKey;
    public int scopeType;

    protected UpdateAuthorizeInfoJob() {
        super(null, null, null);
    }

    @Override
    public UpdateAuthorizeInfoResponse buildResponse(boolean success, ApiResponse apiResponse) {
        UpdateAuthorizeInfoResponse updateAuthorizeInfoResponse;
        if (this.authorizeResponse == null) {
            // appKey and scopeType are read when each response is built, so they must be set
            // before setParams or initParams runs.
            updateAuthorizeInfoResponse = new UpdateAuthorizeInfoResponse(success, this.appKey, this.scopeType);
        } else {
            updateAuthorizeInfoResponse = this.authorizeResponse;
            updateAuthorizeInfoResponse.success = success;
        }
        if (!success) {
            updateAuthorizeInfoResponse.errorCode = apiResponse.errorCode;
            updateAuthorizeInfoResponse.errorMsg = apiResponse.errorMsg;
        }
        return updateAuthorizeInfoResponse;
    }

    @Override
    public void setParams(JSONObject data, JSONObject extraParams) {
        // This is the failure path: only captcha and desc_url are read, and optString gives an
        // empty string when a key is missing.
        this.authorizeResponse = new UpdateAuthorizeInfoResponse(false, this.appKey, this.scopeType);
        // data must not be null here, or this throws a NullPointerException.
        this.authorizeResponse.captcha = data.optString("captcha");
        this.authorizeResponse.descUrl = data.optString("desc_url");
        this.authorizeResponse.result = extraParams;
    }

    @Override
    public void initParams(JSONObject extraParams, JSONObject data) throws Exception {
        // On success the token fields come from data; a missing number becomes 0 and a missing
        // string becomes empty.
        this.authorizeResponse = new UpdateAuthorizeInfoResponse(true, this.appKey, this.scopeType);
        this.authorizeResponse.result = extraParams;
        this.authorizeResponse.accessToken = data.optString("access_token");
        this.authorizeResponse.expiresIn = data.optLong("expires_in");
        this.authorizeResponse.openId = data.optString("open_id");
        this.authorizeResponse.refreshToken = data.optString("refresh_token");
        this.authorizeResponse.refreshExpiresIn = data.optLong("refresh_expires_in");
        this.authorizeResponse.scopes = data.optString("scopes");
    }

    @Override
    public void monitorResult(UpdateAuthorizeInfoResponse updateAuthorizeInfoResponse) {
        // appKey is reported together with the result.
        AccountMonitorUtil.monitorApiResult("update_authorize_info", this.appKey, null, updateAuthorizeInfoResponse, this.monitorInfo);
    }
}
