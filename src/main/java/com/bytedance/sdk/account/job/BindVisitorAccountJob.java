/*
 * Wraps the bind-visitor-account reply in a BindVisitorAccountResponse and reports it. Neither
 * handler reads the data object; both store only the extra JSON. createResponse copies that JSON
 * to resultJson whether or not the call succeeded and adds the error code and message on failure.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.BindVisitorAccountResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class BindVisitorAccountJob extends BaseAccountApi {

	/**
	 * Extra JSON from whichever handler ran last; null if createResponse runs before either of
	 * them.
	 */
	private JSONObject params;

	protected BaseApiResponse convertResponse(boolean success, ApiResponse response) {
		MethodCollector.i(30848);
		BindVisitorAccountResponse apiResponse = createResponse(success, response);
		MethodCollector.o(30848);
		return apiResponse;
	}

	@Override
	protected void parseErrorData(JSONObject data, JSONObject extra) {
		params = extra;
	}

	@Override
	protected void parseSuccessData(JSONObject extra, JSONObject data) throws Exception {
		params = extra;
	}

	/**
	 * Unlike the jobs that return a user, a success adds nothing beyond the success flag and the
	 * stored JSON.
	 */
	protected BindVisitorAccountResponse createResponse(boolean success, ApiResponse response) {
		MethodCollector.i(30845);
		BindVisitorAccountResponse apiResponse = new BindVisitorAccountResponse(success,
				10043);
		if (!success) {
			apiResponse.error = response.errorCode;
			apiResponse.errorMsg = response.errorMessage;
		}
		apiResponse.resultJson = params;
		MethodCollector.o(30845);
		return apiResponse;
	}

	@Override
	public void sendEvent(BaseApiResponse response) {
		MethodCollector.i(30847);
		// The cast holds only for responses built by createResponse here.
		monitor((BindVisitorAccountResponse) response);
		MethodCollector.o(30847);
	}

	public void monitor(BindVisitorAccountResponse response) {
		MethodCollector.i(30846);
		AccountMonitorUtil.reportApiEvent("passport_user_bind_visitor_account", null, null, response, apiRequest);
		MethodCollector.o(30846);
	}

	protected BindVisitorAccountJob() {
		super(null, null, null);
	}
}
