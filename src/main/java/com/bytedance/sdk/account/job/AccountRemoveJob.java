/*
 * Builds a plain BaseApiResponse for the account-remove call and reports it as an account event.
 * Both parse handlers keep only the extra JSON and ignore the data object. createResponse puts
 * that stored JSON into resultJson and adds the error code and message when success is false.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class AccountRemoveJob extends BaseAccountApi<BaseApiResponse> {

	/**
	 * Holds the extra JSON from whichever handler ran last; null if neither ran before
	 * createResponse.
	 */
	private JSONObject params;

	@Override
	protected BaseApiResponse createResponse(boolean success, ApiResponse response) {
		MethodCollector.i(30465);
		BaseApiResponse apiResponse = new BaseApiResponse(success, 10048);
		if (!success) {
			apiResponse.error = response.errorCode;
			apiResponse.errorMsg = response.errorMessage;
		}
		// params is set whether the call succeeds or fails, so resultJson carries the extra JSON in
		// both cases.
		apiResponse.resultJson = params;
		MethodCollector.o(30465);
		return apiResponse;
	}

	@Override
	protected void parseErrorData(JSONObject data, JSONObject extra) {
		this.params = extra;
	}

	@Override
	protected void parseSuccessData(JSONObject extra, JSONObject data) throws Exception {
		this.params = extra;
	}

	@Override
	public void sendEvent(BaseApiResponse response) {
		MethodCollector.i(30466);
		AccountMonitorUtil.reportApiEvent("passport_account_remove", null, null, response, apiRequest);
		MethodCollector.o(30466);
	}

	protected AccountRemoveJob() {
		super(null, null, null);
	}
}
