/*
 * Reads the is_visitor flag from the reply, stores it in the visitorUpgraded field and returns it
 * in a CheckVisitorUpgradeResponse. parseErrorData does nothing. createResponse copies the flag on
 * success, or the error code and message on failure. No extra JSON is kept, so resultJson is never
 * set here, and sendEvent reports the typed response.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.CheckVisitorUpgradeResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

public class CheckVisitorUpgradeJob extends BaseAccountApi {

	/**
	 * Holds the reply's is_visitor value. It is false when data is null, and also when the key is
	 * missing, because optBoolean then returns false.
	 */
	private boolean visitorUpgraded;

	protected BaseApiResponse convertResponse(boolean success, ApiResponse response) {
		MethodCollector.i(30856);
		CheckVisitorUpgradeResponse apiResponse = createResponse(success, response);
		MethodCollector.o(30856);
		return apiResponse;
	}

	@Override
	protected void parseErrorData(JSONObject data, JSONObject extra) {

	}

	@Override
	protected void parseSuccessData(JSONObject extra, JSONObject data) throws Exception {
		MethodCollector.i(30853);
		// With null data the flag keeps its default false.
		if (data != null) {
			visitorUpgraded = data.optBoolean("is_visitor");
		}
		MethodCollector.o(30853);
	}

	protected CheckVisitorUpgradeResponse createResponse(boolean success, ApiResponse response) {
		MethodCollector.i(30852);
		CheckVisitorUpgradeResponse apiResponse = new CheckVisitorUpgradeResponse(success,
				10056);
		if (success) {
			// The value passes through unchanged: for example, is_visitor true in the reply gives
			// isVisitor true.
			apiResponse.isVisitor = visitorUpgraded;
		} else {
			apiResponse.error = response.errorCode;
			apiResponse.errorMsg = response.errorMessage;
		}
		MethodCollector.o(30852);
		return apiResponse;
	}

	@Override
	public void sendEvent(BaseApiResponse response) {
		MethodCollector.i(30855);
		monitor((CheckVisitorUpgradeResponse) response);
		MethodCollector.o(30855);
	}

	public void monitor(CheckVisitorUpgradeResponse response) {
		MethodCollector.i(30854);
		AccountMonitorUtil.reportApiEvent("passport_user_check_visitor_upgraded", null, null, response, apiRequest);
		MethodCollector.o(30854);
	}

	protected CheckVisitorUpgradeJob() {
		super(null, null, null);
	}
}
