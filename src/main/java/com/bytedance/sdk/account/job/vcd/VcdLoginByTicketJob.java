/*
 * Logs in with a ticket and reports the result as passport_vcd_login_by_ticket. The parse hooks
 * store a single UserApiResponse, and on success userInfo is parsed from data. createUserResponse
 * returns that object and adds error code, message and errorExtra from apiResponse on failure. Its
 * success flag is set only where the object is created.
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
 * 根据登录态登录
 */
public class VcdLoginByTicketJob extends BaseAccountApi {

    /**
     * Null until a parse hook runs. Each hook swaps in a new object, so only the last hook's data
     * survives.
     */
    UserApiResponse userResponse;

    protected UserApiResponse createUserResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30314);
        UserApiResponse finalResponse = userResponse;
        if (finalResponse == null) {
            // Fallback when no parse hook ran: the flag comes from the caller, and there is no
            // resultJson or userInfo.
            finalResponse = new UserApiResponse(success, 2004);
        }
        if (!success) {
            finalResponse.error = apiResponse.errorCode;
            finalResponse.errorMsg = apiResponse.errorMessage;
            // errorExtra is copied along with code and message, so callers of this job can read
            // the extra error data from the response.
            finalResponse.errorExtra = apiResponse.errorExtra;
        }
        MethodCollector.o(30314);
        return finalResponse;
    }

    public void reportLoginByTicket(UserApiResponse response) {
        MethodCollector.i(30317);
        AccountMonitorUtil.reportApiEvent("passport_vcd_login_by_ticket", null, null, response, apiRequest);
        MethodCollector.o(30317);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30319);
        UserApiResponse finalResponse = createUserResponse(success, apiResponse);
        MethodCollector.o(30319);
        return finalResponse;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject extraJson) {
        MethodCollector.i(30315);
        // A failure placeholder that carries resultJson until parseSuccessData replaces it.
        userResponse = new UserApiResponse(false, 2004);
        userResponse.resultJson = extraJson;
        MethodCollector.o(30315);
    }

    @Override
    protected void parseSuccessData(JSONObject extraJson, JSONObject data) throws Exception {
        MethodCollector.i(30316);
        userResponse = new UserApiResponse(true, 2004);
        userResponse.resultJson = extraJson;
        // parseUser runs after resultJson is set, so an exception here leaves a success-flagged
        // response without userInfo in the field.
        userResponse.userInfo = ApiHelper.UserApiHelper.parseUser(extraJson, data);
        MethodCollector.o(30316);
    }

    @Override
    public void sendEvent(BaseApiResponse baseResponse) {
        MethodCollector.i(30318);
        reportLoginByTicket((UserApiResponse) baseResponse);
        MethodCollector.o(30318);
    }

    protected VcdLoginByTicketJob() {
        super(null, null, null);
    }
}
