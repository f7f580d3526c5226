/*
 * Switches the active account and reports the result as passport_vcd_switch_account. One
 * package-private UserApiResponse field carries state from the parse hooks to createUserResponse.
 * The success hook fills userInfo by parsing data through ApiHelper. createUserResponse returns
 * that same object, adding error fields on failure, and sendEvent casts it back to
 * UserApiResponse.
 */
package com.bytedance.sdk.account.job.vcd;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

/**
 * Switches the current account; the user response is built in parseErrorData or parseSuccessData and
 * reused in createUserResponse.
 */
public class SwitchVcdAccountJob extends BaseAccountApi {

    /**
     * Package-private and null until a parse hook runs. Each hook assigns a new object, so only
     * the last one's values survive.
     */
    UserApiResponse userResponse;

    protected UserApiResponse createUserResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30306);
        // The success flag is not updated here, so a response built by parseSuccessData stays success
        // true even when success is false.
        UserApiResponse finalResponse = userResponse;
        if (finalResponse == null) {
            // Fallback when no parse hook ran: the flag comes from the caller, and there is no
            // resultJson or userInfo.
            finalResponse = new UserApiResponse(success, 2000);
        }
        if (!success) {
            // apiResponse is read only on failure, so it must be non-null in that case.
            finalResponse.error = apiResponse.errorCode;
            finalResponse.errorMsg = apiResponse.errorMessage;
        }
        MethodCollector.o(30306);
        return finalResponse;
    }

    public void reportSwitchAccount(UserApiResponse response) {
        MethodCollector.i(30309);
        AccountMonitorUtil.reportApiEvent("passport_vcd_switch_account", null, null, response, apiRequest);
        MethodCollector.o(30309);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30311);
        UserApiResponse finalResponse = createUserResponse(success, apiResponse);
        MethodCollector.o(30311);
        return finalResponse;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject extraJson) {
        MethodCollector.i(30307);
        // A failure placeholder with resultJson, which parseSuccessData replaces when a reply body
        // arrives.
        userResponse = new UserApiResponse(false, 2000);
        userResponse.resultJson = extraJson;
        MethodCollector.o(30307);
    }

    @Override
    protected void parseSuccessData(JSONObject extraJson, JSONObject data) throws Exception {
        MethodCollector.i(30308);
        userResponse = new UserApiResponse(true, 2000);
        userResponse.resultJson = extraJson;
        // resultJson is set before parsing. If parseUser throws, the stored response already holds
        // extraJson and success true but has no userInfo.
        userResponse.userInfo = ApiHelper.UserApiHelper.parseUser(extraJson, data);
        MethodCollector.o(30308);
    }

    @Override
    public void sendEvent(BaseApiResponse baseResponse) {
        MethodCollector.i(30310);
        reportSwitchAccount((UserApiResponse) baseResponse);
        MethodCollector.o(30310);
    }

    protected SwitchVcdAccountJob() {
        super(null, null, null);
    }
}
