/*
 * Singleton that turns a page's pay request into a session and tracks it. startPay reads the
 * "data" object, gets a WeChat API from PayServices, builds the session through createSession,
 * starts it, and reports errors as toasts. The latest session is kept as currentSession, and
 * WeChat sessions are kept in a map by prepayId; sessions call endSession when they finish or fail
 * to start.
 */
package com.ss.android.adwebview.pay.session;

import android.app.Activity;

import com.lorsavia.liteinternational.R;
import com.ss.android.ad.util.ToastUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.JsEventMessage;
import com.ss.android.adwebview.pay.PayServices;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PaySessionManager {
    private static PaySessionManager instance;

    private Startable currentSession;
    /**
     * 按prepayId记录微信支付会话
     */
    private Map<String, Startable> sessions = new HashMap<>();

    public PaySessionManager() {
    }

    /**
     * Type 1 needs a non-null WeChat API whose app is installed, and registers the session under
     * its prepayId. Type 2 needs an activity and otherwise yields null. Any other type throws; for
     * example, a missing trade_info leaves type 0.
     */
    private Startable createSession(Activity activity, IWXAPI wxApi, PayInfo payInfo, PayCallback callback) throws WxNotInstalledException, InvalidPayInfoException {
        currentSession = null;

        if (payInfo == null) {
            return currentSession;
        }

        if (payInfo.type == 2 || payInfo.type == 1) {
            if (payInfo.type == 1) {
                if (wxApi == null || !wxApi.isWXAppInstalled()) {
                    throw new WxNotInstalledException();
                } else {
                    currentSession = new WxPaySession(wxApi, payInfo, callback);
                    sessions.put(payInfo.prepayId, currentSession);
                }
            } else if (payInfo.type == 2) {
                if (activity != null) {
                    currentSession = new AliPaySession(activity, payInfo, callback);
                }
            }
        } else {
            throw new InvalidPayInfoException();
        }

        return currentSession;
    }

    private Startable createSession(Activity activity, IWXAPI wxApi, String payInfo, PayCallback callback) throws WxNotInstalledException, InvalidPayInfoException {
        currentSession = null;

        return createSession(activity, wxApi, PayInfo.parse(payInfo), callback);
    }

    /**
     * Created on first call; startPay and the sessions' endSession calls both go through this
     * instance.
     */
    public static PaySessionManager getInstance() {
        if (instance == null) {
            instance = new PaySessionManager();
        }
        return instance;
    }

    public void startPay(final Activity activity, JSONObject payInfo, final JsEventMessage jsEvent) {
        if (activity == null) {
            return;
        }

        JSONObject data = payInfo.optJSONObject("data");
        if (data == null) {
            ToastUtils.showResourceIcon(activity, R.string.adlp_error_param, R.drawable.adlp_close_popup_textpage);
            return;
        }

        // The default provider returns null, so a WeChat payment reports not installed unless a
        // provider has been set.
        IWXAPI wxApi = PayServices.getWxApiProvider().createWxApi(activity);
        try {
            // PayInfo.parse reads its own "data" member from this string, so sdk_info and
            // trade_info are looked up one level inside the object taken above.
            Startable session = PaySessionManager.getInstance().createSession(activity, wxApi, data.toString(), new PayCallback() {
                @Override
                public void onResult(int code, String msg) {
                    // The JS status code is the raw status text parsed as an int, e.g. "9000" from
                    // Alipay or "0" from WeChat, not the mapped code.
                    jsEvent.setStatusCode(Integer.parseInt(msg));
                    jsEvent.sendCallback();
                }
            });
            if (session != null) {
                session.start();
            }
        } catch (WxNotInstalledException e) {
            ToastUtils.showResourceIcon(activity, R.string.adlp_toast_weixin_not_install, R.drawable.adlp_close_popup_textpage);
        } catch (InvalidPayInfoException e) {
            e.printStackTrace();
        } catch (PayException e) {
            // Error codes are string resource ids, so only positive ones are shown.
            if (e.getErrorCode() > 0) {
                ToastUtils.showResourceIcon(activity, e.getErrorCode(), R.drawable.adlp_close_popup_textpage);
            }
        }
    }

    void endSession(Startable paySession) {
        if (paySession == currentSession) {
            currentSession = null;
            AdWebViewBaseGlobalInfo.getLogger().d("PaySession", "end session");
        }

        if (paySession instanceof WxPaySession) {
            String prepayId = ((WxPaySession) paySession).getPrepayId();
            sessions.remove(prepayId);
        }
    }
}
