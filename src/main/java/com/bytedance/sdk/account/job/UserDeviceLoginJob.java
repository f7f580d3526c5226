/*
 * Turns a device-login reply into a UserDeviceLoginResponse and reports it as the
 * passport_user_device_login event. parseSuccessData parses the user entity through ApiHelper, and
 * both parse hooks keep the extra JSON. createDeviceLoginResponse then copies the user on success,
 * or the error code and message from apiResponse on failure. sendEvent reports the result with the
 * inherited apiRequest.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.UserDeviceLoginResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;
import com.bytedance.sdk.account.user.IBDAccountUserEntity;

import org.json.JSONObject;

public class UserDeviceLoginJob extends BaseAccountApi {
    /**
     * Package-private, as is extraJson, so other code in this package can read or replace them
     * between parsing and building the response.
     */
    IBDAccountUserEntity user;
    JSONObject extraJson;

    protected UserDeviceLoginResponse createDeviceLoginResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30885);
        UserDeviceLoginResponse loginResponse = new UserDeviceLoginResponse(success, 10042);
        if (success) {
            // user is set only by parseSuccessData, so on success without a parsed body userInfo
            // stays null.
            loginResponse.userInfo = user;
        } else {
            // apiResponse is dereferenced only here, on failure, so a null apiResponse is
            // tolerated on success.
            loginResponse.error = apiResponse.errorCode;
            loginResponse.errorMsg = apiResponse.errorMessage;
        }
        loginResponse.resultJson = extraJson;
        MethodCollector.o(30885);
        return loginResponse;
    }

    public void reportDeviceLogin(UserDeviceLoginResponse response) {
        MethodCollector.i(30887);
        AccountMonitorUtil.reportApiEvent("passport_user_device_login", null, null, response, apiRequest);
        MethodCollector.o(30887);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30889);
        UserDeviceLoginResponse loginResponse = createDeviceLoginResponse(success, apiResponse);
        MethodCollector.o(30889);
        return loginResponse;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    @Override
    protected void parseSuccessData(JSONObject extraJson, JSONObject data) throws Exception {
        MethodCollector.i(30886);
        // The user is parsed before extraJson is stored; an exception here leaves extraJson as
        // parseErrorData set it.
        user = ApiHelper.UserApiHelper.parseUser(extraJson, data);
        this.extraJson = extraJson;
        MethodCollector.o(30886);
    }

    @Override
    public void sendEvent(BaseApiResponse baseResponse) {
        MethodCollector.i(30888);
        // The cast succeeds for what createResponse returns; another BaseApiResponse subtype would
        // throw ClassCastException.
        reportDeviceLogin((UserDeviceLoginResponse) baseResponse);
        MethodCollector.o(30888);
    }

    protected UserDeviceLoginJob() {
        super(null, null, null);
    }
}
