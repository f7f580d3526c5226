/*
 * Asks whether chain login is possible and wraps the answer in a CanChainLoginResponse. Each parse
 * callback replaces the response field with a new object holding the raw JSON, and on success it
 * also sets the can_chain_login flag. buildResponse then reuses that object, sets its success flag
 * to the outcome passed in, and on failure copies the error from the ApiResponse before sendEvent
 * reports it.
 */
package com.bytedance.sdk.account.sso;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.CanChainLoginResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class CheckChainLoginThread extends BaseAccountApi {

    private CanChainLoginResponse response;

    protected CheckChainLoginThread() {
        super(null, null, null);
    }

    @Override
    protected void parseErrorData(JSONObject jsonObj, JSONObject rawJson) {
        MethodCollector.i(30823);
        // The response is created with success false, and buildResponse later overwrites success
        // with its own argument.
        response = new CanChainLoginResponse(false, 10050);
        response.resultJson = rawJson;
        MethodCollector.o(30823);
    }

    @Override
    protected void parseSuccessData(JSONObject rawJson, JSONObject jsonObj) throws Exception {
        MethodCollector.i(30824);
        response = new CanChainLoginResponse(true, 10050);
        // optBoolean gives false when the key is missing or is not a boolean, so a reply without
        // it yields canChainLogin false.
        response.canChainLogin = jsonObj.optBoolean("can_chain_login");
        response.resultJson = rawJson;
        MethodCollector.o(30824);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30826);
        CanChainLoginResponse response = buildResponse(success, apiResponse);
        MethodCollector.o(30826);
        return response;
    }

    protected CanChainLoginResponse buildResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30821);
        CanChainLoginResponse response = this.response;
        // Neither callback ran, for example on a transport failure, so a new response is made
        // without resultJson.
        if (response == null) {
            response = new CanChainLoginResponse(success, 10050);
        } else {
            // If parseSuccessData ran but success is false here, the object keeps its parsed
            // canChainLogin and resultJson while reporting failure.
            response.success = success;
        }
        if (!success) {
            // The error comes from the ApiResponse, not from the parsed body, and errorExtra is
            // left unset.
            response.error = apiResponse.errorCode;
            response.errorMsg = apiResponse.errorMessage;
        }
        MethodCollector.o(30821);
        return response;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30825);
        reportResult((CanChainLoginResponse) baseApiResponse);
        MethodCollector.o(30825);
    }

    public void reportResult(CanChainLoginResponse response) {
        MethodCollector.i(30822);
        AccountMonitorUtil.reportApiEvent("passport_mobile_can_chain_Login", null, null, response, apiRequest);
        MethodCollector.o(30822);
    }
}
