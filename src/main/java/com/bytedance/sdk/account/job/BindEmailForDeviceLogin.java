/*
 * Converts the reply of the bind-email-for-device-login call into a UserApiResponse and reports
 * it. parseSuccessData builds the user entity, and both handlers store the extra JSON.
 * createResponse then attaches the user on success or the error code and message on failure, plus
 * the stored JSON in every case. BindEmailJob follows the same flow and differs only in its type
 * value and event name.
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

public class BindEmailForDeviceLogin extends BaseAccountApi {

	/**
	 * Set only on the success path, so it stays null after a failed call.
	 */
	private IBDAccountUserEntity userEntity;
	private JSONObject params;

	protected BaseApiResponse convertResponse(boolean success, ApiResponse response) {
		MethodCollector.i(30844);
		UserApiResponse apiResponse = createResponse(success, response);
		MethodCollector.o(30844);
		return apiResponse;
	}

	@Override
	protected void parseErrorData(JSONObject data, JSONObject extra) {
		params = extra;
	}

	@Override
	protected void parseSuccessData(JSONObject extra, JSONObject data) throws Exception {
		MethodCollector.i(30841);
		// The data object itself is parsed as the user, not a nested user_info object.
		userEntity = ApiHelper.UserApiHelper.parseUser(extra, data);
		params = extra;
		MethodCollector.o(30841);
	}

	protected UserApiResponse createResponse(boolean success, ApiResponse response) {
		MethodCollector.i(30840);
		// The type value passed to the response here is 10045; BindEmailJob passes 10040 at the
		// same point.
		UserApiResponse apiResponse = new UserApiResponse(success, 10045);
		if (success) {
			apiResponse.userInfo = userEntity;
		} else {
			apiResponse.error = response.errorCode;
			apiResponse.errorMsg = response.errorMessage;
		}
		apiResponse.resultJson = params;
		MethodCollector.o(30840);
		return apiResponse;
	}

	@Override
	public void sendEvent(BaseApiResponse response) {
		MethodCollector.i(30843);
		// The cast relies on the response having come from createResponse, which always builds a
		// UserApiResponse.
		monitor((UserApiResponse) response);
		MethodCollector.o(30843);
	}

	public void monitor(UserApiResponse response) {
		MethodCollector.i(30842);
		AccountMonitorUtil.reportApiEvent("passport_bind_email_for_device_login", null, null, response, apiRequest);
		MethodCollector.o(30842);
	}

	protected BindEmailForDeviceLogin() {
		super(null, null, null);
	}
}
