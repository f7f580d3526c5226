/*
 * Handles a generic account request. It keeps the raw extra and data JSON from the reply, parses a
 * user entity when data carries a user_id, and builds a CommonRequestResponse from them. When the
 * call succeeds and the request's cache config has a positive cacheTime, createResponse also
 * stores the result and data as one JSON string in the CommonRequestCacheHelper singleton. That
 * entry is keyed by the request and expires cacheTime milliseconds from now. sendEvent reports the
 * typed response.
 */
package com.bytedance.sdk.account.job;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.CommonRequestResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;
import com.bytedance.sdk.account.user.IBDAccountUserEntity;
import com.bytedance.sdk.account.utils.CommonRequestCacheHelper;

import java.util.Map;

import org.json.JSONObject;

public class CommonRequestJob extends BaseAccountApi {

	private IBDAccountUserEntity userEntity;
	private JSONObject result;
	/**
	 * Unlike the other jobs, the data object itself is kept and exposed on the response, on
	 * failure as well as success.
	 */
	private JSONObject data;

	protected BaseApiResponse convertResponse(boolean success, ApiResponse response) {
		MethodCollector.i(31000);
		CommonRequestResponse apiResponse = createResponse(success, response);
		MethodCollector.o(31000);
		return apiResponse;
	}

	@Override
	protected void parseErrorData(JSONObject data, JSONObject extra) {
		result = extra;
		this.data = data;
	}

	@Override
	protected void parseSuccessData(JSONObject extra, JSONObject data) throws Exception {
		MethodCollector.i(30997);
		result = extra;
		this.data = data;
		// A user is parsed only when data has a non-empty user_id; otherwise userInfo stays null.
		// data may be null here.
		if (data != null && !TextUtils.isEmpty(data.optString("user_id"))) {
			userEntity = ApiHelper.UserApiHelper.parseUser(extra, data);
		}
		MethodCollector.o(30997);
	}

	protected CommonRequestResponse createResponse(boolean success, ApiResponse response) {
		MethodCollector.i(30996);
		CommonRequestResponse apiResponse = new CommonRequestResponse(success, 10055);
		if (!success) {
			apiResponse.error = response.errorCode;
			apiResponse.errorMsg = response.errorMessage;
		} else {
			// userEntity is null here when the reply had no user_id.
			apiResponse.userInfo = userEntity;
		}
		apiResponse.resultJson = result;
		apiResponse.data = data;

		// cache successful responses when the request allows caching
		if (success && response.cacheConfig.cacheTime > 0) {
			String key = CommonRequestCacheHelper.getCacheKey(response.request);
			Map<String, String> cacheHeader = response.cacheConfig.headers;
			// JSONObject.put with a null value leaves that key out, so a reply with null data is
			// cached with only the result key.
			JSONObject cacheJSON = new JSONObject();
			try {
				cacheJSON.put("result", apiResponse.resultJson);
				cacheJSON.put("data", apiResponse.data);
				// Expiry is an absolute time: for example, a cacheTime of 60000 at a current time
				// of 1000000 gives 1060000.
				CommonRequestCacheHelper.getInstance().put(key, cacheHeader, cacheJSON.toString(), System.currentTimeMillis() + response.cacheConfig.cacheTime);
			} catch (Exception e) {
				// A failure while caching is only logged; the response is still returned.
				e.printStackTrace();
			}
		}
		MethodCollector.o(30996);
		return apiResponse;
	}

	@Override
	public void sendEvent(BaseApiResponse response) {
		MethodCollector.i(30999);
		monitor((CommonRequestResponse) response);
		MethodCollector.o(30999);
	}

	public void monitor(CommonRequestResponse response) {
		MethodCollector.i(30998);
		AccountMonitorUtil.reportApiEvent("passport_sdk_common_request", null, null, response, apiRequest);
		MethodCollector.o(30998);
	}

	protected CommonRequestJob() {
		super(null, null, null);
	}
}
