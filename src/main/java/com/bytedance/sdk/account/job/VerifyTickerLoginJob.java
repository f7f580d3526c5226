/*
 * Handles the result of the login-by-verify-ticket request. parseSuccessData stores the extra JSON
 * and a user entity parsed from both JSON objects. parseErrorData stores only the extra JSON.
 * createResponse builds a UserApiResponse of type 10058, attaches the user on success or the error
 * fields on failure, and sets resultJson to the extra JSON. sendEvent reports the response under
 * the passport_login_by_verify_ticket event.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;
import com.bytedance.sdk.account.user.IBDAccountUserEntity;

import org.json.JSONObject;

public class VerifyTickerLoginJob extends BaseAccountApi<UserApiResponse> {
    public JSONObject extraParams;
    public IBDAccountUserEntity userEntity;

    protected VerifyTickerLoginJob() {
        super(null, null, null);
    }

    @Override
    public UserApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        // A new response is built on every call, so nothing from an earlier call carries over
        // except the two fields.
        UserApiResponse userApiResponse = new UserApiResponse(success, 10058);
        if (success) {
            // userEntity is filled only by parseSuccessData, so it stays null if only parseErrorData ran.
            userApiResponse.userInfo = this.userEntity;
        } else {
            // apiResponse must be non-null when success is false, because all three error fields
            // are read from it.
            userApiResponse.error = apiResponse.errorCode;
            userApiResponse.errorMsg = apiResponse.errorMessage;
            // Unlike the other jobs, this one also copies errorExtra on failure.
            userApiResponse.errorExtra = apiResponse.errorExtra;
        }
        userApiResponse.resultJson = this.extraParams;
        return userApiResponse;
    }

    @Override
    public void parseErrorData(JSONObject data, JSONObject extraParams) {
        this.extraParams = extraParams;
    }

    @Override
    public void parseSuccessData(JSONObject extraParams, JSONObject data) throws Exception {
        this.extraParams = extraParams;
        // parseUser receives both the extra JSON and the data object; the entity it returns is
        // kept as is.
        this.userEntity = ApiHelper.UserApiHelper.parseUser(extraParams, data);
    }

    @Override
    public void sendEvent(UserApiResponse userApiResponse) {
        AccountMonitorUtil.reportApiEvent("passport_login_by_verify_ticket", null, null, userApiResponse, apiRequest);
    }
}
