/*
 * Fetches a login guide strategy and hands its raw JSON body back to the caller inside a plain
 * BaseApiResponse, adding the error code and message on failure. Both parse hooks store the body
 * in extra, which createResponse then copies into resultJson. sendEvent reports the result under a
 * fixed monitoring key with the current apiRequest.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

/**
 * 获取登录引导策略
 */
public class GetLoginGuideStrategyJob extends BaseAccountApi<BaseApiResponse> {
    protected GetLoginGuideStrategyJob() {
        super(null, null, null);
    }

    /**
     * Set by either parse hook; null if createResponse runs before any parse.
     */
    private JSONObject extra;

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30492);
        // Code 30001. The response carries nothing but resultJson and error fields; callers read the
        // strategy from resultJson.
        BaseApiResponse result = new BaseApiResponse(success, 30001);
        result.resultJson = extra;

        if (!success) {
            // On success no error fields are written, so they keep whatever the constructor gave
            // them.
            result.error = response.errorCode;
            result.errorMsg = response.errorMessage;
        }

        MethodCollector.o(30492);
        return result;
    }

    @Override
    public void sendEvent(BaseApiResponse result) {
        MethodCollector.i(30493);
        AccountMonitorUtil.reportApiEvent("passport_general_login_guiding_strategy", null, null, result, apiRequest);
        MethodCollector.o(30493);
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject jsonObj) {
        this.extra = jsonObj;
    }

    @Override
    protected void parseSuccessData(JSONObject jsonObj, JSONObject data) throws Exception {
        // Success keeps the whole body too, so resultJson holds either outcome.
        this.extra = jsonObj;
    }

}
