/*
 * Sends an authorization request whose reply carries no typed payload. Both parse hooks only keep
 * the extra JSON. createResponse wraps it in a plain BaseApiResponse and copies the error code and
 * message from apiResponse on failure. sendEvent reports that response as user_vcd_authorize with
 * the inherited apiRequest.
 */
package com.bytedance.sdk.account.job.vcd;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class VcdAuthorizeJob extends BaseAccountApi<BaseApiResponse> {

    private JSONObject extraJson;

    @Override
    public void sendEvent(BaseApiResponse baseResponse) {
        MethodCollector.i(30313);
        AccountMonitorUtil.reportApiEvent("user_vcd_authorize", null, null, baseResponse, apiRequest);
        MethodCollector.o(30313);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30312);
        // A new response is made on each call, and only extraJson survives from parsing; it stays
        // null if no hook ran.
        BaseApiResponse response = new BaseApiResponse(success, 2005);
        if (!success) {
            response.error = apiResponse.errorCode;
            response.errorMsg = apiResponse.errorMessage;
        }
        response.resultJson = extraJson;
        MethodCollector.o(30312);
        return response;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    @Override
    protected void parseSuccessData(JSONObject extraJson, JSONObject data) throws Exception {
        this.extraJson = extraJson;
    }

    protected VcdAuthorizeJob() {
        super(null, null, null);
    }
}
