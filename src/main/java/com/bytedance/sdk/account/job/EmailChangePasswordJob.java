/*
 * Converts the response of an email-based password change into a UserApiResponse and reports it to
 * account monitoring. parseSuccessData stores both the raw body and the user parsed from it, while
 * parseErrorData stores only the body. buildResponse, called from createResponse, reads these
 * fields to fill userInfo or the error fields, then attaches the body. sendEvent casts the built
 * response back and reports it under a fixed key with the current apiRequest.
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
 * 邮箱修改密码
 */
public class EmailChangePasswordJob extends BaseAccountApi {

    protected EmailChangePasswordJob() {
        super(null, null, null);
    }

    /**
     * Set only by a successful parse; stays null if only parseErrorData ran.
     */
    private IBDAccountUserEntity userEntity;
    /**
     * Holds the full JSON body from either parse hook and is later exposed as resultJson.
     */
    private JSONObject extra;

    public void reportMonitor(UserApiResponse response) {
        MethodCollector.i(30479);
        String KEY_EMAIL_CHANGE_PASSWORD = "passport_email_change_password";
        AccountMonitorUtil.reportApiEvent(KEY_EMAIL_CHANGE_PASSWORD, null, null, response, apiRequest);
        MethodCollector.o(30479);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30481);
        UserApiResponse result = buildResponse(success, response);
        MethodCollector.o(30481);
        return result;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30480);
        reportMonitor((UserApiResponse) baseApiResponse);
        MethodCollector.o(30480);
    }


    /**
     * Code 30003. Unlike the email bind job, failures also carry errorExtra, and resultJson is set on
     * both paths.
     */
    protected UserApiResponse buildResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30477);
        UserApiResponse result = new UserApiResponse(success, 30003);

        if (success) {
            result.userInfo = userEntity;
        } else {
            result.error = response.errorCode;
            result.errorMsg = response.errorMessage;
            result.errorExtra = response.errorExtra;
        }

        // Placed after the branch so both outcomes carry the body; it is null when no parse hook
        // ran.
        result.resultJson = extra;

        MethodCollector.o(30477);
        return result;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject jsonObj) {
        this.extra = jsonObj;
    }

    @Override
    protected void parseSuccessData(JSONObject jsonObj, JSONObject data) throws Exception {
        MethodCollector.i(30478);
        // The body is stored before parseUser, so it is kept even if parseUser throws.
        this.extra = jsonObj;
        userEntity = ApiHelper.UserApiHelper.parseUser(jsonObj, data);
        MethodCollector.o(30478);
    }

}
