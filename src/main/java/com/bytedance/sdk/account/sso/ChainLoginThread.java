/*
 * Handles the result of a chain login request by filling one shared ApiLoginObj from whichever
 * parse callback runs. It then builds a UserApiResponse from that object and reports it. Both
 * callbacks also keep the raw JSON, so the response can expose it as resultJson on success and on
 * failure.
 */
package com.bytedance.sdk.account.sso;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class ChainLoginThread extends BaseAccountApi {

    /**
     * Created once per instance and written by both callbacks, so a reused instance may still hold
     * the user or error from an earlier call.
     */
    private ApiLoginObj loginObj = new ApiLoginObj();

    protected ChainLoginThread() {
        super(null, null, null);
    }

    public static class ApiLoginObj extends UserApiObj {
        /**
         * Adds the unparsed response body to the user and error fields that the parse helpers
         * fill.
         */
        JSONObject rawJson;
    }

    @Override
    protected void parseErrorData(JSONObject jsonObj, JSONObject rawJson) {
        MethodCollector.i(30817);
        // The error code and message go into loginObj, and buildResponse copies them from there
        // rather than from the ApiResponse.
        ApiHelper.UserApiHelper.parseError(loginObj, jsonObj);
        loginObj.rawJson = rawJson;
        MethodCollector.o(30817);
    }

    @Override
    protected void parseSuccessData(JSONObject rawJson, JSONObject jsonObj) throws Exception {
        MethodCollector.i(30818);
        ApiHelper.UserApiHelper.parseUserResponse(rawJson, jsonObj, loginObj);
        loginObj.rawJson = rawJson;
        MethodCollector.o(30818);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30820);
        UserApiResponse response = buildResponse(success, apiResponse);
        MethodCollector.o(30820);
        return response;
    }

    protected UserApiResponse buildResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30815);
        UserApiResponse response = new UserApiResponse(success, 10051);
        if (success) {
            response.userInfo = loginObj.userInfo;
        } else {
            // errorExtra is not set here, unlike the bind-login response.
            response.error = loginObj.errorCode;
            response.errorMsg = loginObj.errorMsg;
        }
        // Set on both branches; it stays null when neither callback has run.
        response.resultJson = loginObj.rawJson;
        MethodCollector.o(30815);
        return response;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30819);
        reportResult((UserApiResponse) baseApiResponse);
        MethodCollector.o(30819);
    }

    public void reportResult(UserApiResponse response) {
        MethodCollector.i(30816);
        AccountMonitorUtil.reportApiEvent("passport_mobile_chain_Login", null, null, response, apiRequest);
        MethodCollector.o(30816);
    }
}
