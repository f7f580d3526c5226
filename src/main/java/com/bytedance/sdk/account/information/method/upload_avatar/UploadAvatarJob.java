/*
 * Turns an avatar-upload reply into an UploadAvatarResponse and reports it. parseSuccessData keeps
 * the web_uri string in a field. createResponse copies that field on success, or the error code
 * and message from the ApiResponse on failure. sendEvent forwards the typed response to the
 * account event report.
 */
package com.bytedance.sdk.account.information.method.upload_avatar;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

/**
 * Upload-avatar call: parseSuccessData stores web_uri from the reply, and createResponse copies it
 * into the response tagged 80002.
 */
public class UploadAvatarJob extends BaseAccountApi {

	/**
	 * Set only by parseSuccessData. It stays null when only the error path runs, and
	 * createResponse reads it only on success.
	 */
	private String webUri;

	protected BaseApiResponse convertResponse(boolean success, ApiResponse response) {
		MethodCollector.i(30285);
		UploadAvatarResponse apiResponse = createResponse(success, response);
		MethodCollector.o(30285);
		return apiResponse;
	}

	@Override
	protected void parseErrorData(JSONObject data, JSONObject extra) {

	}

	@Override
	protected void parseSuccessData(JSONObject extra, JSONObject data) throws Exception {
		MethodCollector.i(30282);
		// optString gives an empty string, not null, when web_uri is absent.
		this.webUri = data.optString("web_uri");
		MethodCollector.o(30282);
	}

	protected UploadAvatarResponse createResponse(boolean success, ApiResponse response) {
		MethodCollector.i(30281);
		UploadAvatarResponse apiResponse = new UploadAvatarResponse(success, 80002);
		if (success) {
			apiResponse.webUri = webUri;
		} else {
			apiResponse.error = response.errorCode;
			apiResponse.errorMsg = response.errorMessage;
		}
		MethodCollector.o(30281);
		return apiResponse;
	}

	@Override
	public void sendEvent(BaseApiResponse response) {
		MethodCollector.i(30284);
		// The cast needs a response built by createResponse; any other BaseApiResponse type throws
		// ClassCastException.
		monitor((UploadAvatarResponse)response);
		MethodCollector.o(30284);
	}

	public void monitor(UploadAvatarResponse response) {
		MethodCollector.i(30283);
		AccountMonitorUtil.reportApiEvent("user_update_upload_avatar", null, null, response, apiRequest);
		MethodCollector.o(30283);
	}

	protected UploadAvatarJob() {
		super(null, null, null);
	}
}
