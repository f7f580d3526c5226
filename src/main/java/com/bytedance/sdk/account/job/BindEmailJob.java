/*
 * Turns the email-bind reply into a UserApiResponse and sends it to the account event report. On
 * success the whole data object is parsed as the user entity, and the extra JSON is kept from
 * either handler. createResponse reads both fields, so one of the handlers must have run before
 * it.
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

public class BindEmailJob extends BaseAccountApi {

	/**
	 * Written only by parseSuccessData. A failed call leaves it null, and createResponse then
	 * copies the ApiResponse error fields instead.
	 */
	private IBDAccountUserEntity userEntity;
	private JSONObject params;

	protected BaseApiResponse convertResponse(boolean success, ApiResponse response) {
		MethodCollector.i(30471);
		UserApiResponse apiResponse = createResponse(success, response);
		MethodCollector.o(30471);
		return apiResponse;
	}

	@Override
	protected void parseErrorData(JSONObject data, JSONObject extra) {
		this.params = extra;
	}

	@Override
	protected void parseSuccessData(JSONObject extra, JSONObject data) throws Exception {
		MethodCollector.i(30468);
		// parseUser receives data directly, not a nested user_info object as in
		// AccountAuthorizeJob.
		userEntity = ApiHelper.UserApiHelper.parseUser(extra, data);
		this.params = extra;
		MethodCollector.o(30468);
	}

	protected UserApiResponse createResponse(boolean success, ApiResponse response) {
		MethodCollector.i(30467);
		UserApiResponse apiResponse = new UserApiResponse(success, 10040);
		if (success) {
			apiResponse.userInfo = userEntity;
		} else {
			apiResponse.error = response.errorCode;
			apiResponse.errorMsg = response.errorMessage;
		}
		// resultJson always carries the extra JSON that either handler stored.
		apiResponse.resultJson = params;
		MethodCollector.o(30467);
		return apiResponse;
	}

	@Override
	public void sendEvent(BaseApiResponse response) {
		MethodCollector.i(30470);
		monitor((UserApiResponse) response);
		MethodCollector.o(30470);
	}

	public void monitor(UserApiResponse response) {
		MethodCollector.i(30469);
		// Besides the event name, two null arguments are passed; the response and the inherited
		// apiRequest supply the rest.
		AccountMonitorUtil.reportApiEvent("passport_email_bind", null, null, response, apiRequest);
		MethodCollector.o(30469);
	}

	protected BindEmailJob() {
		super(null, null, null);
	}
}
