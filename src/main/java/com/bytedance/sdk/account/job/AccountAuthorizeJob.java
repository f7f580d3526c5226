/*
 * Handles the authorize call's reply. The success path fills a token, an optional user entity and
 * the extra JSON, and the error path fills only the extra JSON. createResponse returns that result
 * with error details added on failure, and sendEvent reports it under its own event name.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.AccountAuthorizeResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

/**
 * Authorize call: the response object is built in parseErrorData or parseSuccessData and then reused by
 * buildResponse.
 */
public class AccountAuthorizeJob extends BaseAccountApi {
	
	private AccountAuthorizeResponse authorizeResponse;

	@Override
	protected BaseApiResponse createResponse(boolean success, ApiResponse response) {
		MethodCollector.i(30834);
		AccountAuthorizeResponse apiResponse = buildResponse(success, response);
		MethodCollector.o(30834);
		return apiResponse;
	}

	/**
	 * Needs authorizeResponse already set by a parse handler, because it mutates and returns that
	 * object instead of creating one. The response's success flag comes from whichever handler
	 * built it; the success argument here only decides whether the error fields are copied.
	 */
	protected AccountAuthorizeResponse buildResponse(boolean success, ApiResponse response) {
		if (!success) {
			authorizeResponse.error = response.errorCode;
			authorizeResponse.errorMsg = response.errorMessage;
		}
		return authorizeResponse;
	}

	@Override
	protected void parseErrorData(JSONObject data, JSONObject extra) {
		MethodCollector.i(30830);
		// The error path records only resultJson, so token and userInfo keep their defaults.
		authorizeResponse = new AccountAuthorizeResponse(false, 10047);
		authorizeResponse.resultJson = extra;
		MethodCollector.o(30830);
	}

	@Override
	protected void parseSuccessData(JSONObject extra, JSONObject data) throws Exception {
		MethodCollector.i(30831);
		authorizeResponse = new AccountAuthorizeResponse(true, 10047);
		// optString gives an empty string if token is missing.
		authorizeResponse.token = data.optString("token");
		JSONObject userJson = data.optJSONObject("user_info");
		// user_info is optional; without it userInfo stays unset and only the token and resultJson are
		// filled.
		if (userJson != null) {
			authorizeResponse.userInfo = ApiHelper.UserApiHelper.parseUser(extra, userJson);
		}
		authorizeResponse.resultJson = extra;
		MethodCollector.o(30831);
	}

	@Override
	public void sendEvent(BaseApiResponse response) {
		MethodCollector.i(30833);
		// The cast holds for the object that createResponse returns, which is always an
		// AccountAuthorizeResponse.
		monitor((AccountAuthorizeResponse) response);
		MethodCollector.o(30833);
	}

	public void monitor(AccountAuthorizeResponse response) {
		MethodCollector.i(30832);
		AccountMonitorUtil.reportApiEvent("passport_account_authorize", null, null, response, apiRequest);
		MethodCollector.o(30832);
	}

	protected AccountAuthorizeJob() {
		super(null, null, null);
	}
}
