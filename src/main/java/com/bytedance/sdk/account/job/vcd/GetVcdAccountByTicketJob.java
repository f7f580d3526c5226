package com.bytedance.sdk.account.job.vcd;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.vcd.GetVcdAccountResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

/**
 * Fetches account info by ticket; the response object is built in parseErrorData or parseSuccessData
 * and reused in createAccountResponse.
 */
public class GetVcdAccountByTicketJob extends BaseAccountApi {

    GetVcdAccountResponse accountResponse;

    protected GetVcdAccountResponse createAccountResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30288);
        // The stored response keeps the success flag it was built with; success is not written
        // back onto it here.
        GetVcdAccountResponse finalResponse = accountResponse;
        if (finalResponse == null) {
            // Reached only if neither parseErrorData nor parseSuccessData ran; this path has no
            // resultJson.
            finalResponse = new GetVcdAccountResponse(success, 2002);
        }
        // On failure the error fields are written onto the stored object, even one that
        // parseSuccessData built with success true.
        if (!success) {
            finalResponse.error = apiResponse.errorCode;
            finalResponse.errorMsg = apiResponse.errorMessage;
        }
        MethodCollector.o(30288);
        return finalResponse;
    }

    public void reportAccountByTicket(GetVcdAccountResponse response) {
        MethodCollector.i(30291);
        AccountMonitorUtil.reportApiEvent("passport_vcd_get_user_info_by_ticket", null, null, response, apiRequest);
        MethodCollector.o(30291);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30293);
        GetVcdAccountResponse finalResponse = createAccountResponse(success, apiResponse);
        MethodCollector.o(30293);
        return finalResponse;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject extraJson) {
        MethodCollector.i(30289);
        accountResponse = new GetVcdAccountResponse(false, 2002);
        accountResponse.resultJson = extraJson;
        MethodCollector.o(30289);
    }

    @Override
    protected void parseSuccessData(JSONObject extraJson, JSONObject data) throws Exception {
        MethodCollector.i(30290);
        accountResponse = new GetVcdAccountResponse(true, 2002);
        // optString gives an empty string when "is_current_user" is absent.
        accountResponse.isCurrentUser = data.optString("is_current_user");
        // optJSONObject returns null when "user_info" is missing or not an object, and that null
        // is passed to parseUser as is.
        JSONObject userJson = data.optJSONObject("user_info");
        accountResponse.userInfo = ApiHelper.UserApiHelper.parseUser(extraJson, userJson);
        accountResponse.resultJson = extraJson;
        MethodCollector.o(30290);
    }

    @Override
    public void sendEvent(BaseApiResponse baseResponse) {
        MethodCollector.i(30292);
        // The cast holds only while createResponse keeps returning a GetVcdAccountResponse.
        reportAccountByTicket((GetVcdAccountResponse) baseResponse);
        MethodCollector.o(30292);
    }

    protected GetVcdAccountByTicketJob() {
        super(null, null, null);
    }
}
