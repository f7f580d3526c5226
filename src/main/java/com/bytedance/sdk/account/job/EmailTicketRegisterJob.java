/*
 * Maps the response of ticket-based email registration to a UserApiResponse and reports it under a
 * fixed monitoring key. Only the success parse keeps anything: the user read from the body, which
 * buildResponse copies into userInfo. On failure, buildResponse copies the error code, message and
 * errorExtra from the ApiResponse instead. createResponse and sendEvent only delegate to
 * buildResponse and reportMonitor.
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
 * 邮箱注册
 */
public class EmailTicketRegisterJob extends BaseAccountApi {

    protected EmailTicketRegisterJob() {
        super(null, null, null);
    }

    /**
     * Null until parseSuccessData runs; a failed call leaves it null.
     */
    private IBDAccountUserEntity userEntity;

    public void reportMonitor(UserApiResponse response) {
        MethodCollector.i(30489);
        String KEY_EMAIL_TICKET_REGISTER = "passport_app_email_register_ticket_register";
        AccountMonitorUtil.reportApiEvent(KEY_EMAIL_TICKET_REGISTER, null, null, response, apiRequest);
        MethodCollector.o(30489);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30491);
        UserApiResponse result = buildResponse(success, response);
        MethodCollector.o(30491);
        return result;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30490);
        // The cast matches the UserApiResponse that createResponse returns here.
        reportMonitor((UserApiResponse) baseApiResponse);
        MethodCollector.o(30490);
    }


    /**
     * Code 10053. No resultJson is kept here, so callers get only the user on success or the error
     * fields on failure.
     */
    protected UserApiResponse buildResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30487);
        UserApiResponse result = new UserApiResponse(success, 10053);

        if (success) {
            result.userInfo = userEntity;
        } else {
            result.error = response.errorCode;
            result.errorMsg = response.errorMessage;
            result.errorExtra = response.errorExtra;
        }

        MethodCollector.o(30487);
        return result;
    }

    /**
     * Error bodies are dropped, so a failed response depends only on the ApiResponse error fields.
     */
    @Override
    protected void parseErrorData(JSONObject data, JSONObject jsonObj) {
        // do nothing
    }

    @Override
    protected void parseSuccessData(JSONObject jsonObj, JSONObject data) throws Exception {
        MethodCollector.i(30488);
        userEntity = ApiHelper.UserApiHelper.parseUser(jsonObj, data);
        MethodCollector.o(30488);
    }

}
