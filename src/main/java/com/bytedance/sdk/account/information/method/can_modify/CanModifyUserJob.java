/*
 * Asks whether a user may change something and reports the answer. parseSuccessData reads can_set
 * from the data object into canSet, and createResponse wraps it in a CanModifyUserResponse of type
 * 80001. sendEvent logs that response as user_check_can_modify together with apiRequest. The
 * response reflects a parsed value only if parseSuccessData ran earlier on the same instance;
 * otherwise canSet keeps its default of false.
 */
package com.bytedance.sdk.account.information.method.can_modify;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class CanModifyUserJob extends BaseAccountApi {
    private boolean canSet;

    /**
     * Success copies canSet. Failure copies errorCode and errorMessage from apiResponse instead,
     * and canSet stays false, so false alone does not tell a denial from a failed call.
     */
    protected CanModifyUserResponse buildCanModifyUserResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30263);
        CanModifyUserResponse canModifyUserResponse = new CanModifyUserResponse(success, 80001);
        if (success) {
            canModifyUserResponse.canSet = this.canSet;
        } else {
            canModifyUserResponse.error = apiResponse.errorCode;
            canModifyUserResponse.errorMsg = apiResponse.errorMessage;
        }
        MethodCollector.o(30263);
        return canModifyUserResponse;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30266);
        reportCanModifyUser((CanModifyUserResponse) baseApiResponse);
        MethodCollector.o(30266);
    }

    public void reportCanModifyUser(CanModifyUserResponse canModifyUserResponse) {
        MethodCollector.i(30265);
        AccountMonitorUtil.reportApiEvent("user_check_can_modify", null, null, canModifyUserResponse, apiRequest);
        MethodCollector.o(30265);
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject json) {
    }

    @Override
    protected void parseSuccessData(JSONObject json, JSONObject data) throws Exception {
        MethodCollector.i(30264);
        // optBoolean yields false when can_set is missing or not a boolean, so a reply without the
        // key reads as false.
        this.canSet = data.optBoolean("can_set");
        MethodCollector.o(30264);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse apiResponse) {
        MethodCollector.i(30267);
        CanModifyUserResponse response = buildCanModifyUserResponse(success, apiResponse);
        MethodCollector.o(30267);
        return response;
    }

    protected CanModifyUserJob() {
        super(null, null, null);
    }
}
