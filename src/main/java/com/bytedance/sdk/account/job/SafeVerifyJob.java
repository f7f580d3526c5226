/*
 * Handles the reply of a safe-verify request. parseSuccessData keeps the ticket and safe flag from
 * the data object, and either parse hook keeps the extra JSON. createSafeVerifyResponse packs
 * these into a SafeVerifyResponse, which sendEvent reports as the passport_shark_safe_verify
 * event. The job's three fields are the only state, passed from the parse hooks to the response
 * builder.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.SafeVerifyResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class SafeVerifyJob extends BaseAccountApi {
    private String ticket;
    private boolean safe;
    private JSONObject extraJson;

    protected SafeVerifyResponse createSafeVerifyResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30660);
        SafeVerifyResponse safeVerifyResponse = new SafeVerifyResponse(success, 10039);
        // On success the parsed ticket and flag are copied. On failure only the error code and
        // message from apiResponse are set, and ticket and safe are not touched.
        if (success) {
            safeVerifyResponse.ticket = ticket;
            safeVerifyResponse.safe = safe;
        } else {
            // apiResponse is dereferenced only on this branch, so it must be non-null when success
            // is false.
            safeVerifyResponse.error = apiResponse.errorCode;
            safeVerifyResponse.errorMsg = apiResponse.errorMessage;
        }
        safeVerifyResponse.resultJson = extraJson;
        MethodCollector.o(30660);
        return safeVerifyResponse;
    }

    public void reportSafeVerify(SafeVerifyResponse response) {
        MethodCollector.i(30662);
        AccountMonitorUtil.reportApiEvent("passport_shark_safe_verify", null, null, response, apiRequest);
        MethodCollector.o(30662);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30664);
        SafeVerifyResponse safeVerifyResponse = createSafeVerifyResponse(success, apiResponse);
        MethodCollector.o(30664);
        return safeVerifyResponse;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    @Override
    protected void parseSuccessData(JSONObject extraJson, JSONObject data) throws Exception {
        MethodCollector.i(30661);
        this.extraJson = extraJson;
        // optString and optBoolean fall back to defaults instead of throwing, so a missing "safe"
        // key reads as false.
        ticket = data.optString("ticket");
        safe = data.optBoolean("safe");
        MethodCollector.o(30661);
    }

    @Override
    public void sendEvent(BaseApiResponse baseResponse) {
        MethodCollector.i(30663);
        reportSafeVerify((SafeVerifyResponse) baseResponse);
        MethodCollector.o(30663);
    }

    protected SafeVerifyJob() {
        super(null, null, null);
    }
}
