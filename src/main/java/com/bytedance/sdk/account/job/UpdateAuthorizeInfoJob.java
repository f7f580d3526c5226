/*
 * Handles the result of the request that refreshes a platform authorization. Each parse hook
 * builds an UpdateAuthorizeInfoResponse from appKey and scopeType. The error hook fills in the
 * captcha and desc_url fields, and the success hook fills in the token fields. createResponse
 * reuses that object, or builds a bare one if no hook ran, then sets its final success flag and,
 * on failure, the error code and message. sendEvent reports the response and passes appKey along
 * with it.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.sdk.account.api.response.UpdateAuthorizeInfoResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

/**
 * Job for "update_authorize_info". The response built in parseErrorData or parseSuccessData is reused by
 * buildResponse.
 */
public class UpdateAuthorizeInfoJob extends BaseAccountApi<UpdateAuthorizeInfoResponse> {
    /**
     * Built by whichever parse hook ran last; createResponse returns it in place of a new object.
     */
    public UpdateAuthorizeInfoResponse authorizeResponse;
    public String appKey;
    public int scopeType;

    protected UpdateAuthorizeInfoJob() {
        super(null, null, null);
    }

    @Override
    public UpdateAuthorizeInfoResponse createResponse(boolean success, ApiResponse apiResponse) {
        UpdateAuthorizeInfoResponse updateAuthorizeInfoResponse;
        if (this.authorizeResponse == null) {
            // appKey and scopeType are read when each response is built, so they must be set
            // before parseErrorData or parseSuccessData runs.
            updateAuthorizeInfoResponse = new UpdateAuthorizeInfoResponse(success, this.appKey, this.scopeType);
        } else {
            updateAuthorizeInfoResponse = this.authorizeResponse;
            // The flag is overwritten so that the final outcome wins over the value the parse hook
            // chose.
            updateAuthorizeInfoResponse.success = success;
        }
        if (!success) {
            updateAuthorizeInfoResponse.error = apiResponse.errorCode;
            updateAuthorizeInfoResponse.errorMsg = apiResponse.errorMessage;
        }
        return updateAuthorizeInfoResponse;
    }

    @Override
    public void parseErrorData(JSONObject data, JSONObject extraParams) {
        this.authorizeResponse = new UpdateAuthorizeInfoResponse(false, this.appKey, this.scopeType);
        // data must be non-null here; optString gives an empty string for a missing key, so
        // captcha and descUrl are never null.
        this.authorizeResponse.captcha = data.optString("captcha");
        this.authorizeResponse.descUrl = data.optString("desc_url");
        this.authorizeResponse.resultJson = extraParams;
    }

    @Override
    public void parseSuccessData(JSONObject extraParams, JSONObject data) throws Exception {
        this.authorizeResponse = new UpdateAuthorizeInfoResponse(true, this.appKey, this.scopeType);
        this.authorizeResponse.resultJson = extraParams;
        this.authorizeResponse.accessToken = data.optString("access_token");
        // optLong gives 0 when the key is missing or cannot be read as a number, so an expiresIn
        // of 0 can mean the value was absent.
        this.authorizeResponse.expiresIn = data.optLong("expires_in");
        this.authorizeResponse.openId = data.optString("open_id");
        this.authorizeResponse.refreshToken = data.optString("refresh_token");
        this.authorizeResponse.refreshExpiresIn = data.optLong("refresh_expires_in");
        this.authorizeResponse.scopes = data.optString("scopes");
    }

    @Override
    public void sendEvent(UpdateAuthorizeInfoResponse updateAuthorizeInfoResponse) {
        // Unlike the other jobs, this one passes appKey to the monitor.
        AccountMonitorUtil.reportApiEvent("update_authorize_info", this.appKey, null, updateAuthorizeInfoResponse, apiRequest);
    }
}
