/*
 * Handles the result of an account request that logs in through a bound authorization. The success
 * callback parses a user entity into a field, createResponse turns it into a UserApiResponse, and
 * sendEvent reports that response under a fixed event name. The parsed user is the only state kept
 * between calls, so parseSuccessData has to run before buildResponse for a successful response to
 * carry a user.
 */
package com.bytedance.sdk.account.sso;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;
import com.bytedance.sdk.account.user.IBDAccountUserEntity;

import org.json.JSONObject;

public class AuthBindLoginThread extends BaseAccountApi {

    private IBDAccountUserEntity userEntity;

    protected AuthBindLoginThread() {
        // All three arguments to the super constructor are null. This constructor is protected, so
        // instances come only from subclasses or this package.
        super(null, null, null);
    }

    @Override
    protected void parseErrorData(JSONObject jsonObj, JSONObject rawJson) {
    }

    @Override
    protected void parseSuccessData(JSONObject rawJson, JSONObject jsonObj) throws Exception {
        MethodCollector.i(30351);
        // Overwrites any user from an earlier parse; if parseUser throws, the assignment is
        // skipped and the field keeps its previous value.
        userEntity = ApiHelper.UserApiHelper.parseUser(rawJson, jsonObj);
        MethodCollector.o(30351);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30354);
        UserApiResponse response = buildResponse(success, apiResponse);
        MethodCollector.o(30354);
        return response;
    }

    protected UserApiResponse buildResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30350);
        // Every response from this class passes the same 70001 as its second argument, whatever
        // the outcome.
        UserApiResponse response = new UserApiResponse(success, 70001);
        if (success) {
            response.userInfo = userEntity;
        } else {
            // On failure the error code, message and extra text are copied straight from the
            // transport-level ApiResponse.
            response.error = apiResponse.errorCode;
            response.errorMsg = apiResponse.errorMessage;
            response.errorExtra = apiResponse.errorExtra;
        }
        MethodCollector.o(30350);
        return response;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30353);
        // The cast holds because createResponse here always builds a UserApiResponse.
        reportResult((UserApiResponse) baseApiResponse);
        MethodCollector.o(30353);
    }

    public void reportResult(UserApiResponse response) {
        MethodCollector.i(30352);
        // Both middle arguments are null, and apiRequest is the request field inherited from
        // BaseAccountApi.
        AccountMonitorUtil.reportApiEvent("passport_auth_bind_login", null, null, response, apiRequest);
        MethodCollector.o(30352);
    }
}
