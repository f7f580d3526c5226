/*
 * Turns the reply of an auth change-bind account call into a UserApiResponse. Either
 * parseSuccessData or parseErrorData stores a response in userResponse. createResponse then reuses
 * that stored object, copies the raw error code and message onto it, and returns it. sendEvent
 * reports the result together with requestTag and the request.
 */
package com.bytedance.sdk.account.sso;

import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class AuthChangeBindThread extends BaseAccountApi<UserApiResponse> {

    public UserApiResponse userResponse;
    public String requestTag;

    @Override
    public UserApiResponse createResponse(boolean isSuccess, ApiResponse apiResponse) {
        // A response stored by a parse method is kept, so its success flag wins over isSuccess. A
        // new one is built from isSuccess only when neither parse method stored anything.
        if (userResponse == null) {
            userResponse = new UserApiResponse(isSuccess, 70004);
        }
        // Error fields are always overwritten from the raw API response, even on a stored success
        // response.
        userResponse.error = apiResponse.errorCode;
        userResponse.errorMsg = apiResponse.errorMessage;
        return userResponse;
    }

    @Override
    public void parseErrorData(JSONObject dataJson, JSONObject apiJson) {
        userResponse = new UserApiResponse(false, 70004);
        userResponse.resultJson = apiJson;
    }

    @Override
    public void parseSuccessData(JSONObject apiJson, JSONObject dataJson) throws Exception {
        UserApiResponse response = new UserApiResponse(true, 70004);
        response.resultJson = apiJson;
        // May throw; the success response is then not stored.
        response.userInfo = ApiHelper.UserApiHelper.parseUser(apiJson, dataJson);
        userResponse = response;
    }

    @Override
    public void sendEvent(UserApiResponse result) {
        AccountMonitorUtil.reportApiEvent("passport_auth_change_bind", requestTag, null, result, apiRequest);
    }

    protected AuthChangeBindThread() {
        super(null, null, null);
    }

}
