/*
 * Handles the result of the sensitive_check account request. One of the two parse hooks stores the
 * reply's two JSON objects in fields. createResponse then builds a SensitiveCheckResponse whose
 * resultJson is the stored extraParams, and on failure it copies the error code and message from
 * the ApiResponse. sendEvent reports the built response to the account monitor. A parse hook must
 * run before createResponse, or the fields it reads are still unset.
 */
package com.bytedance.sdk.account.job;

import android.text.TextUtils;

import com.bytedance.sdk.account.api.response.SensitiveCheckResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class SensitiveCheckJob extends BaseAccountApi<SensitiveCheckResponse> {
    /**
     * Set from the second argument of parseSuccessData but from the first argument of
     * parseErrorData.
     */
    public JSONObject sensitiveData;
    /**
     * Set from the first argument of parseSuccessData but from the second argument of
     * parseErrorData.
     */
    public JSONObject extraParams;

    protected SensitiveCheckJob() {
        super(null, null, null);
    }

    @Override
    public SensitiveCheckResponse createResponse(boolean success, ApiResponse apiResponse) {
        SensitiveCheckResponse sensitiveCheckResponse = new SensitiveCheckResponse(success);
        // On success, keys that are empty or whose value is not a JSON object are passed over.
        if (success) {
            HashMap hashMap = new HashMap();
            if (this.sensitiveData != null) {
                Iterator<String> keys = this.sensitiveData.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    if (!TextUtils.isEmpty(next)) {
                        JSONObject optJSONObject = this.sensitiveData.optJSONObject(next);
                        if (optJSONObject != null) {
                            hashMap.put(next, optJSONObject);
                        }
                    }
                }
            }
        } else {
            // apiResponse is read only on this branch, so it must be non-null whenever success is
            // false.
            sensitiveCheckResponse.error = apiResponse.errorCode;
            sensitiveCheckResponse.errorMsg = apiResponse.errorMessage;
        }
        // This is set on both branches; if extraParams was never set, resultJson is null.
        sensitiveCheckResponse.resultJson = this.extraParams;
        return sensitiveCheckResponse;
    }

    @Override
    public void parseErrorData(JSONObject sensitiveData, JSONObject extraParams) {
        // The first argument goes to sensitiveData and the second to extraParams, the opposite of
        // parseSuccessData.
        this.extraParams = extraParams;
        this.sensitiveData = sensitiveData;
    }

    @Override
    public void parseSuccessData(JSONObject extraParams, JSONObject sensitiveData) throws Exception {
        this.extraParams = extraParams;
        this.sensitiveData = sensitiveData;
    }

    @Override
    public void sendEvent(SensitiveCheckResponse sensitiveCheckResponse) {
        // The event is reported with no extra string arguments, together with the inherited
        // apiRequest.
        AccountMonitorUtil.reportApiEvent("sensitive_check", null, null, sensitiveCheckResponse, apiRequest);
    }
}
