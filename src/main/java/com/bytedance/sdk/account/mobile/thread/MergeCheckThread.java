/*
 * Runs the merge-check account request. create() wraps the captcha, primary-login flag and token
 * in a MergeCheckObj, turns that object into parameters for the merge-check URL, and passes the
 * same object to the instance. Later status handling writes into that object. An error status
 * stores the parsed error on it, while a success status reads nothing back. transformResponse
 * wraps the object in a MobileApiResponse, and handleResponse casts that response and passes it to
 * onResponse, which is empty here.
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
import com.bytedance.sdk.account.mobile.query.MergeCheckObj;
import com.bytedance.sdk.account.mobile.thread.call.MergeCheckCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MergeCheckThread extends BaseAccountApi {

	private MergeCheckObj mergeCheckObj;

	private MergeCheckThread(Context context, ApiRequest request, MergeCheckObj mergeCheckObj,
							 MergeCheckCallback callback) {
		// The callback is held only through a WeakReference, so it can be garbage-collected if
		// nothing else keeps a strong reference to it.
		super(context, request, new WeakReference<>(callback));
		this.mergeCheckObj = mergeCheckObj;
	}

	public static MergeCheckThread create(Context context, String captcha, int loginIsPrimary, String token,
										  MergeCheckCallback callback) {
		MergeCheckObj obj = new MergeCheckObj(captcha, loginIsPrimary, token);
		String url = BDAccountNetApi.Account.getMergeCheckUrl();
		ApiRequest request = new ApiRequest.Builder()
				.url(url)
				.parameters(buildParams(obj))
				.build();
		return new MergeCheckThread(context, request, obj, callback);

	}

	protected static Map<String, String> buildParams(MergeCheckObj obj) {
		Map<String, String> params = new HashMap<>();
		params.put("token", obj.token);
		// The int is sent as text, so a value of 1 becomes "1".
		params.put("login_is_primary", obj.loginIsPrimary + "");
		// The captcha key is added only for a non-null, non-empty captcha. A request without one
		// omits the key instead of sending an empty value.
		if (!TextUtils.isEmpty(obj.captcha)) {
			params.put("captcha", obj.captcha);
		}
		return params;
	}

	protected MobileApiResponse<MergeCheckObj> buildResponse(boolean success, ApiResponse apiResponse) {
		// Every response from this call carries the same fixed 10004 and the shared object,
		// whether or not the call succeeded.
		return new MobileApiResponse<>(success, 10004, mergeCheckObj);
	}

	@Override
	protected void onStatusError(JSONObject data, JSONObject resp) {
		ApiHelper.parseError(mergeCheckObj, data);
	}

	@Override
	protected void onStatusSuccess(JSONObject data, JSONObject resp) throws Exception {

	}

	public void onResponse(MobileApiResponse<MergeCheckObj> response) {
	}

	@Override
	public void handleResponse(BaseApiResponse baseResponse) {
		// This cast holds because transformResponse always builds a MobileApiResponse through
		// buildResponse.
		onResponse((MobileApiResponse<MergeCheckObj>) baseResponse);
	}

	@Override
	protected BaseApiResponse transformResponse(boolean success, ApiResponse apiResponse) {
		return buildResponse(success, apiResponse);
	}
}
