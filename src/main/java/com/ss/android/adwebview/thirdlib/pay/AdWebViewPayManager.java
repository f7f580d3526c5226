/*
 * Drives in-app payments from a WebView call: pay reads the data object, builds a session through
 * a singleton and starts it, and the outcome is reported back through the JS callback. A session
 * is WeChat or Alipay depending on the request type. WeChat sessions are also stored by prepay id,
 * so the later WeChat response in onWxResponse can find the matching one. mCurrentSession holds
 * the latest session, and endSession clears it along with its map entry.
 */
package com.ss.android.adwebview.thirdlib.pay;

import android.app.Activity;

import com.ss.android.ad.utils.Logger;
import com.ss.android.ad.utils.ToastUtils;
import com.ss.android.adwebview.base.JsCallResult;
import com.ss.android.adwebview.thirdlib.AdWebViewShareGlobalInfo;
import com.ss.android.adwebview.thirdlib.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付Manager
 */
public final class AdWebViewPayManager {
    private Map<String, SSPaySession> mWxPaySessionMap = new HashMap<>();   // 订单id为key
    private SSPaySession mCurrentSession;
    private static AdWebViewPayManager sInstance;

    public static AdWebViewPayManager inst() {
        // Created on the first call; later calls return the same instance, so the session map and
        // current session are shared by pay, onWxResponse and endSession.
        if (sInstance == null) {
            sInstance = new AdWebViewPayManager();
        }
        return sInstance;
    }

    /**
     * 微信支付回调结果
     */
    public static void onWxResponse(BaseResp baseResp) {
        // 5: 微信支付命令类型
        if (baseResp.getType() == 5) {
            SSPaySession session = inst().currentSession();
            if (baseResp instanceof PayResp) {
                PayResp payResp = (PayResp) baseResp;
                // For a PayResp the map lookup replaces the current-session fallback, so a
                // prepayId with no stored session gives null and nothing is notified.
                session = inst().getWxSession(payResp.prepayId);
            }
            if (session != null) {
                session.notifyResult(String.valueOf(baseResp.errCode));
            }
        }
    }

    /**
     * 支付主逻辑
     */
    public void pay(Activity activity, JSONObject params, final JsCallResult callResult) {
        if (activity == null) {
            return;
        }

        final JSONObject data = params.optJSONObject("data");
        if (data == null) {
            ToastUtils.showToast(activity, R.string.webview_sdk_error_param, R.drawable.webview_sdk_close_popup_textpage);
            return;
        }

        IWXAPI wxapi = AdWebViewShareGlobalInfo.getWXAPIFactory().createWXAPI(activity);
        try {
            SSPaySession session = AdWebViewPayManager.inst().newSession(activity, wxapi, data.toString(), new SSPayCallback() {
                @Override
                public void onPayResult(int resultCode, String message) {
                    // The JS result code comes from message parsed as an integer, not from
                    // resultCode; WXPaySession passes its raw code as the message, so for "-2" the
                    // page gets -2 while resultCode is -1.
                    callResult.setResultCode(Integer.parseInt(message));
                    callResult.sendCallbackMsg();
                }

            });
            if (session != null) {
                session.start();
            }
        } catch (WXNotInstalledException e) {
            ToastUtils.showToast(activity, R.string.webview_sdk_toast_weixin_not_install,
                    R.drawable.webview_sdk_close_popup_textpage);
        } catch (UnsupportedPayException e) {
            e.printStackTrace();
        } catch (PayException e) {
            // Only positive resource ids are shown, so a PayException without a message resource
            // ends with no toast.
            if (e.getErrResId() > 0) {
                ToastUtils.showToast(activity, e.getErrResId(), R.drawable.webview_sdk_close_popup_textpage);
            }
        }
    }

    /**
     * 通过json字符串生成支付会话
     */
    private SSPaySession newSession(Activity activity, IWXAPI wxapi, String json, SSPayCallback callback) throws WXNotInstalledException, UnsupportedPayException {
        // Clearing first means a failed parse or an exception below leaves no earlier session as
        // current.
        mCurrentSession = null;
        return newSession(activity, wxapi, PayRequest.parse(json), callback);
    }

    /**
     * 生成一个PayRequest到PaySession
     */
    private SSPaySession newSession(Activity activity, IWXAPI wxapi, PayRequest request,
                                    SSPayCallback callback) throws WXNotInstalledException, UnsupportedPayException {
        mCurrentSession = null;
        if (request == null) {
            return mCurrentSession;
        }

        // 1: 微信支付, 2: 支付宝支付
        if (request.type != 2 && request.type != 1) {
            throw new UnsupportedPayException();
        }

        if (request.type == 1) {
            // A missing API object and an uninstalled WeChat app both surface as
            // WXNotInstalledException, which pay turns into a toast.
            if (wxapi == null || !wxapi.isWXAppInstalled()) {
                throw new WXNotInstalledException();
            }
            mCurrentSession = new WXPaySession(wxapi, request, callback);
            mWxPaySessionMap.put(request.prepayId, mCurrentSession);
        } else {
            // For type 2, a null activity gives a null session, which pay skips without starting
            // anything.
            if (request.type == 2 && activity != null) {
                mCurrentSession = new AliPaySession(activity, request, callback);
            }
        }

        return mCurrentSession;
    }

    private SSPaySession currentSession() {
        return mCurrentSession;
    }

    private SSPaySession getWxSession(String prepayId) {
        return mWxPaySessionMap.get(prepayId);
    }

    void endSession(SSPaySession session) {
        // Compared by identity, so ending an older session leaves a newer current session in
        // place.
        if (session == mCurrentSession) {
            mCurrentSession = null;
            Logger.d("PaySession", "end session");
        }

        if (session instanceof WXPaySession) {
            String prePayId = ((WXPaySession) session).getPrePayId();
            mWxPaySessionMap.remove(prePayId);
        }
    }
}
