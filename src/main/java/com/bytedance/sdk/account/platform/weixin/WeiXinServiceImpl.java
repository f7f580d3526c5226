/*
 * Runs WeChat third-party login through the WeChat open SDK. authorize sends a SendAuth request
 * and returns a handler that holds the caller's callback. When the result comes back as an Intent,
 * the handler looks up the IWeixinService from AuthorizeFramework and passes it the intent and
 * callback. handleIntent forwards only SendAuth responses to handleAuthResponse. That method turns
 * the response into a Bundle of auth code, state, url and openId on success, or into an
 * AuthorizeErrorResponse otherwise.
 */
package com.bytedance.sdk.account.platform.weixin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.api.IWeixinService;
import com.bytedance.sdk.account.platform.base.AuthorizeCallback;
import com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse;
import com.bytedance.sdk.account.platform.base.AuthorizeFramework;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信的第三方登录
 *
 */
class WeiXinServiceImpl implements IWeixinService {
	/**
	 * 未知错误
	 */
	public static final String UNKNOWN = "unknown";

	/**
	 * 接口错误
	 */
	public static final String INVALID_RESPONSE = "invalid_reponse";


	/**
	 * Created once per instance from the app id, and every request and intent in this class goes
	 * through it.
	 */
	private IWXAPI wxApi;

	private String appId;

	WeiXinServiceImpl(Context context, String appId) {
		this.appId = appId;
		wxApi = WXAPIFactory.createWXAPI(context, appId);
	}

	@Override
	public boolean isWXAppSupportAPI(){
		return wxApi.isWXAppSupportAPI();
	}

	@Override
	public void handleIntent(Intent intent, final AuthorizeCallback callback) {
		// The anonymous handler captures callback, so the response to this intent reaches exactly
		// the callback passed in with it.
		wxApi.handleIntent(intent, new IWXAPIEventHandler() {
			@Override
			public void onReq(BaseReq baseReq) {
			}

			@Override
			public void onResp(BaseResp baseResp) {
				// Requests and responses of any other type never reach the callback.
				if(ConstantsAPI.COMMAND_SENDAUTH == baseResp.getType() && baseResp instanceof SendAuth.Resp) {
					handleAuthResponse((SendAuth.Resp) baseResp,callback);
				}
			}
		});
	}

	@Override
    public IWeixinService.CallbackHandler authorize(Activity activity, String scope, String state, AuthorizeCallback callback) {
        sendAuthRequest(activity, scope, state);
		return new HandlerImpl(callback);
    }

	@Override
	public boolean sendAuthRequest(Activity activity, String scope, String state){
		// Any exception while building or sending the request is printed and turned into false;
		// otherwise the SDK's own send result is returned.
		try {
			SendAuth.Req req = new SendAuth.Req();
			req.scope = scope;
			req.state = state;
			return wxApi.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	private void handleAuthResponse(SendAuth.Resp resp, AuthorizeCallback callback) {
		// The instanceof check in handleIntent means null never arrives from there, but this guard
		// still reports an error instead of throwing.
		if (resp == null) {
			callback.onError(new AuthorizeErrorResponse(Integer.MAX_VALUE, UNKNOWN));
			return;
		}
		int code = resp.errCode;
		if (code == BaseResp.ErrCode.ERR_OK) {
            try {
                // Success needs a non-empty auth code. An OK result with an empty code, or an
                // exception while filling the Bundle, falls through to an INVALID_RESPONSE error
                // that carries the OK code.
                if (!TextUtils.isEmpty(resp.code)) {
                    String authCode = resp.code;
                    String state = resp.state;
                    String url = resp.url;
					String openId = resp.openId;
                    Bundle bundle = new Bundle();
                    bundle.putString("auth_code", authCode);
                    bundle.putString("state", state);
                    bundle.putString("url", url);
					bundle.putString("openId", openId);
                    callback.onSuccess(bundle);
                    return;
                }
            } catch (Exception e) {
                // 与空授权码一样按接口错误处理
            }
            callback.onError(new AuthorizeErrorResponse(code, INVALID_RESPONSE));
        } else if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
            // User cancellation uses the boolean constructor rather than a code and message; every
            // other code is passed on with the SDK's errStr.
            callback.onError(new AuthorizeErrorResponse(true));
        } else {
            callback.onError(new AuthorizeErrorResponse(code, resp.errStr));
        }
	}

	/**
	 * Links a pending authorization's callback to the intent that arrives later.
	 */
	private class HandlerImpl implements IWeixinService.CallbackHandler {
	    
	    AuthorizeCallback callback;
	    
	    public HandlerImpl(AuthorizeCallback callback) {
	        this.callback = callback;
	    }

        @Override
        public void handleIntent(Intent intent) {
            // Uses the service registered with AuthorizeFramework rather than the enclosing
            // instance, so registration must have happened before this runs.
            AuthorizeFramework.getService(IWeixinService.class).handleIntent(intent, callback);
        }
    }

}
