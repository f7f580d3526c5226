/*
 * Runs the account-merge request. create() builds a MergeObj from the captcha, primary-login flag
 * and token, derives the request parameters for the merge URL, and keeps that object on the
 * instance. If the server reports an error status, ApiHelper fills the error into that same
 * object. A success status adds nothing to it. The result is wrapped in a MobileApiResponse, cast
 * back in handleResponse, and handed to onResponse, which is empty here.
 */
package com.bytedance.sdk.account.mobile.thread;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.account.api.BDAccountNetApi;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.MobileApiResponse;
import com.bytedance.sdk.account.execute.ApiRequest;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.mobile.query.MergeObj;
import com.bytedance.sdk.account.mobile.thread.call.MergeCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MergeThread extends BaseAccountApi {

	private MergeObj mergeObj;

	private MergeThread(Context context, ApiRequest request, MergeObj mergeObj,
						MergeCallback callback) {
		// Because only a weak reference is kept, the caller must hold the MergeCallback strongly
		// for as long as it expects a result.
		super(context, request, new WeakReference<MergeCallback>(callback));
		this.mergeObj = mergeObj;
	}

	public static MergeThread create(Context context, String captcha, int loginIsPrimary, String token,
									 MergeCallback callback) {
		MergeObj obj = new MergeObj(captcha, loginIsPrimary, token);
		String url = BDAccountNetApi.Account.getMergeUrl();
		ApiRequest request = new ApiRequest.Builder()
				.url(url)
				.parameters(buildParams(obj))
				.build();
		return new MergeThread(context, request, obj, callback);

	}

	protected static Map<String, String> buildParams(MergeObj obj) {
		Map<String, String> params = new HashMap<>();
		params.put("token", obj.token);
		params.put("login_is_primary", obj.loginIsPrimary + "");
		// TextUtils.isEmpty treats both null and "" as empty, so in either case the captcha key is
		// left out.
		if (!TextUtils.isEmpty(obj.captcha)) {
			params.put("captcha", obj.captcha);
		}
		return params;
	}

	protected MobileApiResponse<MergeObj> buildResponse(boolean success, ApiResponse apiResponse) {
		// The response shares mergeObj, so it carries any error written by onStatusError. The
		// fixed 10004 is the same on every outcome.
		return new MobileApiResponse<>(success, 10004, mergeObj);
	}

	@Override
	protected void onStatusError(JSONObject data, JSONObject resp) {
		ApiHelper.parseError(mergeObj, data);
	}

	@Override
	protected void onStatusSuccess(JSONObject data, JSONObject resp) throws Exception {

	}

	public void onResponse(MobileApiResponse<MergeObj> response) {
	}

	@Override
	public void handleResponse(BaseApiResponse baseResponse) {
		// The cast is safe only because transformResponse returns the result of buildResponse.
		onResponse((MobileApiResponse<MergeObj>) baseResponse);
	}

	@Override
	protected BaseApiResponse transformResponse(boolean success, ApiResponse apiResponse) {
		return buildResponse(success, apiResponse);
	}
}
