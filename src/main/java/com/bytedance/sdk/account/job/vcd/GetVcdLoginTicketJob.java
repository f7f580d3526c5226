/*
 * Fetches a login ticket and reports the outcome as passport_vcd_get_login_ticket. The parse hooks
 * each create a new response and store it in one field. createLoginTicketResponse returns that
 * same instance to the caller, so what the hooks set (resultJson, loginTicket) reaches the caller
 * unchanged unless a failure adds error fields.
 */
package com.bytedance.sdk.account.job.vcd;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.vcd.GetVcdLoginTicketResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

/**
 * Fetches a login ticket; the response is built in parseErrorData or parseSuccessData and finished in
 * createLoginTicketResponse.
 */
public class GetVcdLoginTicketJob extends BaseAccountApi {

    /**
     * Null until a parse hook runs. Each hook replaces it with a new object rather than updating
     * the old one, so only the last hook's values survive.
     */
    private GetVcdLoginTicketResponse loginTicketResponse;

    protected GetVcdLoginTicketResponse createLoginTicketResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30300);
        GetVcdLoginTicketResponse finalResponse = loginTicketResponse;
        if (finalResponse == null) {
            // Fallback used when no parse hook ran; it has no resultJson and no loginTicket.
            finalResponse = new GetVcdLoginTicketResponse(success, 2001);
        } else {
            // The flag is overwritten with the caller's value here. Example: parseSuccessData
            // builds the response with success true, then createResponse(false, r) sets success to
            // false and copies r's error code and message.
            finalResponse.success = success;
        }
        if (!success) {
            finalResponse.error = apiResponse.errorCode;
            finalResponse.errorMsg = apiResponse.errorMessage;
        }
        MethodCollector.o(30300);
        return finalResponse;
    }

    public void reportLoginTicket(GetVcdLoginTicketResponse response) {
        MethodCollector.i(30303);
        AccountMonitorUtil.reportApiEvent("passport_vcd_get_login_ticket", null, null, response, apiRequest);
        MethodCollector.o(30303);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30305);
        GetVcdLoginTicketResponse finalResponse = createLoginTicketResponse(success, apiResponse);
        MethodCollector.o(30305);
        return finalResponse;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject extraJson) {
        MethodCollector.i(30301);
        loginTicketResponse = new GetVcdLoginTicketResponse(false, 2001);
        loginTicketResponse.resultJson = extraJson;
        MethodCollector.o(30301);
    }

    @Override
    protected void parseSuccessData(JSONObject extraJson, JSONObject data) throws Exception {
        MethodCollector.i(30302);
        loginTicketResponse = new GetVcdLoginTicketResponse(true, 2001);
        loginTicketResponse.resultJson = extraJson;
        // optString falls back to a default rather than throwing when "login_ticket" is absent.
        loginTicketResponse.loginTicket = data.optString("login_ticket");
        MethodCollector.o(30302);
    }

    @Override
    public void sendEvent(BaseApiResponse baseResponse) {
        MethodCollector.i(30304);
        reportLoginTicket((GetVcdLoginTicketResponse) baseResponse);
        MethodCollector.o(30304);
    }

    protected GetVcdLoginTicketJob() {
        super(null, null, null);
    }
}
