/*
 * Handles an email-verification reply. On success parseSuccessData keeps the ticket string, and
 * both parse hooks keep the extra JSON. createVerifyEmailResponse copies these into a
 * VerifyEmailResponse, which sendEvent reports as passport_email_verify. On failure the response
 * takes its error code and message from apiResponse, and no ticket is set.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.VerifyEmailResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class VerifyEmailJob extends BaseAccountApi {
    private String ticket;
    private JSONObject extraJson;

    protected VerifyEmailResponse createVerifyEmailResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30499);
        // The success flag comes from the caller, while 10046 is a fixed code given to every
        // response this job builds.
        VerifyEmailResponse verifyEmailResponse = new VerifyEmailResponse(success, 10046);
        if (success) {
            verifyEmailResponse.ticket = ticket;
        } else {
            verifyEmailResponse.error = apiResponse.errorCode;
            verifyEmailResponse.errorMsg = apiResponse.errorMessage;
        }
        verifyEmailResponse.resultJson = extraJson;
        MethodCollector.o(30499);
        return verifyEmailResponse;
    }

    public void reportVerifyEmail(VerifyEmailResponse response) {
        MethodCollector.i(30501);
        AccountMonitorUtil.reportApiEvent("passport_email_verify", null, null, response, apiRequest);
        MethodCollector.o(30501);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30503);
        VerifyEmailResponse verifyEmailResponse = createVerifyEmailResponse(success, apiResponse);
        MethodCollector.o(30503);
        return verifyEmailResponse;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    @Override
    protected void parseSuccessData(JSONObject extraJson, JSONObject data) throws Exception {
        MethodCollector.i(30500);
        this.extraJson = extraJson;
        // optString does not throw on a missing key, so a reply without "ticket" still completes
        // parsing.
        ticket = data.optString("ticket");
        MethodCollector.o(30500);
    }

    @Override
    public void sendEvent(BaseApiResponse baseResponse) {
        MethodCollector.i(30502);
        reportVerifyEmail((VerifyEmailResponse) baseResponse);
        MethodCollector.o(30502);
    }

    /**
     * Protected, with all three base constructor arguments null, so instances come only from
     * subclasses or this package.
     */
    protected VerifyEmailJob() {
        super(null, null, null);
    }
}
