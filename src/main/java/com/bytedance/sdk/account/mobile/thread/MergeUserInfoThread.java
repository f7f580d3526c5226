/*
 * Fetches user info for an account merge. create() builds a MergeUserInfoObj from a token and
 * session key and sends the token, plus the captcha only when it is non-empty, to the
 * merge-user-info URL. On success, the avatar URL, screen name and mobile number are copied into
 * the shared object. On error, the parsed error is stored there instead. Either way,
 * transformResponse wraps that object in a MobileApiResponse, which handleResponse casts and
 * passes to onResponse, an empty method here.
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
import com.bytedance.sdk.account.mobile.query.MergeUserInfoObj;
import com.bytedance.sdk.account.mobile.thread.call.MergeUserInfoCallback;
import com.bytedance.sdk.account.utils.NetUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MergeUserInfoThread extends BaseAccountApi {

	private MergeUserInfoObj mergeUserInfoObj;

	private MergeUserInfoThread(Context context, ApiRequest request, MergeUserInfoObj mergeUserInfoObj,
								MergeUserInfoCallback callback) {
		super(context, request, new WeakReference<MergeUserInfoCallback>(callback));
		this.mergeUserInfoObj = mergeUserInfoObj;
	}

	public static MergeUserInfoThread create(Context context, String token, String sessionKey,
											 MergeUserInfoCallback callback) {
		MergeUserInfoObj obj = new MergeUserInfoObj(token, sessionKey);
		String url = BDAccountNetApi.Account.getMergeUserInfoUrl();
		ApiRequest request = new ApiRequest.Builder()
				.url(url)
				.parameters(buildParams(obj))
				.build();
		return new MergeUserInfoThread(context, request, obj, callback);
	}

	protected static Map<String, String> buildParams(MergeUserInfoObj obj) {
		Map<String, String> params = new HashMap<>();
		params.put("token", obj.token);
		// Only the token and an optional captcha are sent, so the session key given to create()
		// does not appear among these parameters.
		if (!TextUtils.isEmpty(obj.captcha)) {
			params.put("captcha", obj.captcha);
		}
		return params;
	}

	protected MobileApiResponse<MergeUserInfoObj> buildResponse(boolean success, ApiResponse apiResponse) {
		return new MobileApiResponse<>(success, 10004, mergeUserInfoObj);
	}

	@Override
	protected void onStatusError(JSONObject data, JSONObject resp) {
		ApiHelper.parseError(mergeUserInfoObj, data);
	}

	@Override
	protected void onStatusSuccess(JSONObject data, JSONObject resp) throws Exception {
		try {
			// The fields are read from resp, not from data. optString returns an empty string for
			// a missing key, so an absent "avatar_url" leaves avatarUrl as "" rather than null.
			mergeUserInfoObj.avatarUrl = resp.optString("avatar_url");
			mergeUserInfoObj.screenName = resp.optString("screen_name");
			mergeUserInfoObj.mobile = resp.optString("mobile");
		} catch (Exception e) {
			// Any exception, including one raised by a null resp, is turned into an error value
			// and stored on the object instead of being propagated.
			mergeUserInfoObj.error = NetUtils.checkApiException(mContextRef.get(), e);
		}
	}

	public void onResponse(MobileApiResponse<MergeUserInfoObj> response) {
	}

	@Override
	public void handleResponse(BaseApiResponse baseResponse) {
		// Casting is valid because buildResponse is the only source of responses for this class.
		onResponse((MobileApiResponse<MergeUserInfoObj>) baseResponse);
	}

	@Override
	protected BaseApiResponse transformResponse(boolean success, ApiResponse apiResponse) {
		return buildResponse(success, apiResponse);
	}
}
