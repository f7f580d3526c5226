/*
 * Builds the result of a one-tap login with a previously used mobile number as a UserApiResponse
 * and reports it to account monitoring. The parse hooks store the raw body, and on success the
 * parsed user, in fields that buildResponse reads later. It sets userInfo on success, the error
 * code, message and errorExtra on failure, and resultJson in both cases. createResponse delegates
 * to buildResponse, and sendEvent reports that object under a fixed key with the current
 * apiRequest.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;
import com.bytedance.sdk.account.user.IBDAccountUserEntity;

import org.json.JSONObject;

/**
 * 历史手机号一键登录
 */
public class HistoryMobileCardLoginJob extends BaseAccountApi {

    protected HistoryMobileCardLoginJob() {
        super(null, null, null);
    }

    /**
     * Filled only by parseSuccessData; null after an error parse.
     */
    private IBDAccountUserEntity userEntity;
    private JSONObject extra;

    public void reportMonitor(UserApiResponse response) {
        MethodCollector.i(30628);
        String KEY_MOBILE_CARD_LOGIN = "passport_mobile_mobile_card_login";
        AccountMonitorUtil.reportApiEvent(KEY_MOBILE_CARD_LOGIN, null, null, response, apiRequest);
        MethodCollector.o(30628);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30630);
        UserApiResponse result = buildResponse(success, response);
        MethodCollector.o(30630);
        return result;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30629);
        reportMonitor((UserApiResponse) baseApiResponse);
        MethodCollector.o(30629);
    }


    protected UserApiResponse buildResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30626);
        // The code 40002 is fixed for this job, and success comes straight from the argument.
        UserApiResponse result = new UserApiResponse(success, 40002);

        if (success) {
            result.userInfo = userEntity;
        } else {
            result.error = response.errorCode;
            result.errorMsg = response.errorMessage;
            result.errorExtra = response.errorExtra;
        }

        // Set on both paths, so callers can inspect the full body even after an error; null if no
        // parse hook ran.
        result.resultJson = extra;

        MethodCollector.o(30626);
        return result;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject jsonObj) {
        this.extra = jsonObj;
    }

    @Override
    protected void parseSuccessData(JSONObject jsonObj, JSONObject data) throws Exception {
        MethodCollector.i(30627);
        // Stored before parseUser, so the body survives an exception thrown while parsing the
        // user.
        this.extra = jsonObj;
        userEntity = ApiHelper.UserApiHelper.parseUser(jsonObj, data);
        MethodCollector.o(30627);
    }

}
