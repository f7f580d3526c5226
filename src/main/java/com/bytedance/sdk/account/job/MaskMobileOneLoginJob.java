/*
 * Handles login with a masked mobile number, building the UserApiResponse during parsing instead
 * of at the end. Each parse hook creates a fresh response with a fixed success flag, the raw body
 * and, on success, the parsed user, and stores it in cachedResponse. buildResponse, reached
 * through createResponse, reuses that object and only adds error fields when the call failed.
 * sendEvent reports the returned object under a fixed key with the current apiRequest.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

/**
 * 手机号登录（手机号掩码）
 */
public class MaskMobileOneLoginJob extends BaseAccountApi {

    protected MaskMobileOneLoginJob() {
        super(null, null, null);
    }

    /**
     * Shared by the parse hooks and buildResponse; it keeps its value across calls on the same job
     * until a parse hook replaces it.
     */
    private UserApiResponse cachedResponse;

    public void reportMonitor(UserApiResponse response) {
        MethodCollector.i(30640);
        String KEY_MASK_MOBILE_LOGIN = "passport_auth_mask_mobile_one_login";
        AccountMonitorUtil.reportApiEvent(KEY_MASK_MOBILE_LOGIN, null, null, response, apiRequest);
        MethodCollector.o(30640);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30642);
        UserApiResponse result = buildResponse(success, response);
        MethodCollector.o(30642);
        return result;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30641);
        reportMonitor((UserApiResponse) baseApiResponse);
        MethodCollector.o(30641);
    }


    protected UserApiResponse buildResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30637);

        // Without a prior parse a fresh response is built from the success flag, with no user and
        // no resultJson.
        if (cachedResponse == null) {
            cachedResponse = new UserApiResponse(success, 10057);
        }

        // The error fields are written onto the cached object, keeping whatever resultJson the parse
        // stored.
        if (!success) {
            cachedResponse.error = response.errorCode;
            cachedResponse.errorMsg = response.errorMessage;
        }

        // When a parse hook built the object, its success flag is the one that hook set, not the
        // success argument passed here.
        UserApiResponse result = cachedResponse;
        MethodCollector.o(30637);
        return result;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject jsonObj) {
        MethodCollector.i(30638);
        // The error parse sets no user, so userInfo is left unset.
        cachedResponse = new UserApiResponse(false, 10057);
        cachedResponse.resultJson = jsonObj;
        MethodCollector.o(30638);
    }

    @Override
    protected void parseSuccessData(JSONObject jsonObj, JSONObject data) throws Exception {
        MethodCollector.i(30639);
        // The object exists before parseUser runs, so if parseUser throws, cachedResponse holds
        // success true and resultJson but no user.
        cachedResponse = new UserApiResponse(true, 10057);
        cachedResponse.resultJson = jsonObj;
        cachedResponse.userInfo = ApiHelper.UserApiHelper.parseUser(jsonObj, data);
        MethodCollector.o(30639);
    }

}
