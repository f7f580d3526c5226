/*
 * Asks whether a mobile number already has a password and returns the answer in a
 * MobileHasSetPasswordResponse. parseSuccessData reads the has_set flag and keeps the raw body,
 * while parseErrorData keeps only the body. buildResponse, reached through createResponse, copies
 * these into the response, along with the error fields on failure. sendEvent reports the result to
 * account monitoring under a fixed key with the current apiRequest.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.MobileHasSetPasswordResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

/**
 * 手机号是否设置过密码
 */
public class MobileHasSetPasswordJob extends BaseAccountApi {
    protected MobileHasSetPasswordJob() {
        super(null, null, null);
    }

    /**
     * Defaults to false and is written only by parseSuccessData.
     */
    private boolean hasSetPassword;
    private JSONObject extra;

    /**
     * Code 10044. hasSetPassword is copied only on success and stays false otherwise; resultJson is
     * set on both paths.
     */
    protected MobileHasSetPasswordResponse buildResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30643);
        MobileHasSetPasswordResponse result = new MobileHasSetPasswordResponse(success, 10044);
        if (success) {
            result.hasSetPassword = hasSetPassword;
        } else {
            result.error = response.errorCode;
            result.errorMsg = response.errorMessage;
        }
        result.resultJson = extra;
        MethodCollector.o(30643);
        return result;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30646);
        // The cast matches the MobileHasSetPasswordResponse that createResponse returns here.
        reportMonitor((MobileHasSetPasswordResponse) baseApiResponse);
        MethodCollector.o(30646);
    }

    public void reportMonitor(MobileHasSetPasswordResponse response) {
        MethodCollector.i(30645);
        String KEY_HAS_SET_PASSWORD = "passport_password_has_set_by_mobile";
        AccountMonitorUtil.reportApiEvent(KEY_HAS_SET_PASSWORD, null, null, response, apiRequest);
        MethodCollector.o(30645);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30647);
        MobileHasSetPasswordResponse result = buildResponse(success, response);
        MethodCollector.o(30647);
        return result;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject jsonObj) {
        this.extra = jsonObj;
    }

    @Override
    protected void parseSuccessData(JSONObject jsonObj, JSONObject data) throws Exception {
        MethodCollector.i(30644);
        // optBoolean yields false when has_set is absent or cannot be read as a boolean, so a
        // missing flag reads as no password.
        hasSetPassword = data.optBoolean("has_set");
        this.extra = jsonObj;
        MethodCollector.o(30644);
    }
}
