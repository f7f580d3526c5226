/*
 * Turns the response of the device one-login continue request into a
 * DeviceOneLoginContinueResponse and reports it to account monitoring. parseSuccessData stores the
 * parsed user in userEntity. buildResponse, reached through createResponse, copies that user on
 * success, or the error code and message on failure. sendEvent reports the built response under a
 * fixed monitoring key. The success parse has to run before buildResponse for userInfo to be
 * filled, and parseErrorData keeps nothing, so failures carry no resultJson.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.DeviceOneLoginContinueResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;
import com.bytedance.sdk.account.user.IBDAccountUserEntity;

import org.json.JSONObject;

/**
 * 免密登录 - 一键登录（继续登录）
 */
public class DeviceOneLoginContinueJob extends BaseAccountApi {

    protected DeviceOneLoginContinueJob() {
        super(null, null, null);
    }

    /**
     * Written only by parseSuccessData and read by buildResponse on the success path; it stays
     * null if only the error parse ran.
     */
    private IBDAccountUserEntity userEntity;

    public void reportMonitor(DeviceOneLoginContinueResponse response) {
        // Each MethodCollector.i call is paired with an o call carrying the same id before every
        // exit of the method.
        MethodCollector.i(30613);
        String KEY_ONE_LOGIN_CONTINUE = "passport_device_one_login_continue";
        AccountMonitorUtil.reportApiEvent(KEY_ONE_LOGIN_CONTINUE, null, null, response, apiRequest);
        MethodCollector.o(30613);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30615);
        DeviceOneLoginContinueResponse result = buildResponse(success, response);
        MethodCollector.o(30615);
        return result;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30614);
        // The cast matches what createResponse in this class builds, which is always a
        // DeviceOneLoginContinueResponse.
        reportMonitor((DeviceOneLoginContinueResponse) baseApiResponse);
        MethodCollector.o(30614);
    }

    protected DeviceOneLoginContinueResponse buildResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30611);
        // The code 10036 is fixed for this job, and the success flag comes straight from the
        // argument.
        DeviceOneLoginContinueResponse result = new DeviceOneLoginContinueResponse(success, 10036);

        if (success) {
            result.userInfo = userEntity;
        } else {
            result.error = response.errorCode;
            result.errorMsg = response.errorMessage;
        }
        MethodCollector.o(30611);
        return result;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject jsonObj) {
    }

    @Override
    protected void parseSuccessData(JSONObject jsonObj, JSONObject data) throws Exception {
        MethodCollector.i(30612);
        userEntity = ApiHelper.UserApiHelper.parseUser(jsonObj, data);
        MethodCollector.o(30612);
    }

}
