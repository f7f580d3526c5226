/*
 * Runs an Alipay payment for a PayInfo. execute posts a task through the app-info object; the task
 * builds the order string, calls the Alipay SDK's PayTask and sends the raw result as a Message to
 * a main-looper Handler. The Handler passes a non-null result to onPayResult, which maps its
 * resultStatus field to a callback code (9000 to 0, 6001 to -1, anything else to -2) and ends the
 * session. bindActivity must run before execute, because it creates the handler and the weak
 * activity reference that the posted task reads; the constructor calls it.
 */
package com.ss.android.adwebview.pay.session;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.lang.ref.WeakReference;

class AliPaySession extends BasePaySession {
    public Handler handler;
    public WeakReference<Activity> activityRef;

    AliPaySession(Activity activity, PayInfo payInfo, PayCallback callback) {
        super(payInfo, callback);
        bindActivity(activity);
    }

    /**
     * Returns the text between "resultStatus={" and the next "}", so
     * "resultStatus={6001};memo={...}" gives "6001"; any throwable gives an empty string.
     */
    private String extractResultStatus(String result) {
        try {
            String prefix = "resultStatus={";
            return extractField(result, prefix, "}");
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Returns the text after start, up to end or to the string's end when end is null. If start is
     * absent, indexOf gives -1 and the search begins at start.length() - 1; if substring then
     * fails, the whole response is returned unchanged.
     */
    private String extractField(String response, String start, String end) {
        int fromIndex = response.indexOf(start) + start.length();
        try {
            if (end != null) {
                return response.substring(fromIndex, response.indexOf(end, fromIndex));
            } else {
                return response.substring(fromIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    protected void execute() {
        AdWebViewBaseGlobalInfo.getAppInfo().post(new Runnable() {
            @Override
            public void run() {
                // If the activity has been collected, an empty result is posted so the session
                // still ends and the callback receives code -2.
                if(activityRef.get() == null) {
                    Message.obtain(handler, 0, "").sendToTarget();
                    return;
                }

                try {
                    // Order string followed by the quoted sign and sign type, e.g.
                    // orderInfo&sign="s"&sign_type="t".
                    String params = String.format("%s&sign=\"%s\"&sign_type=\"%s\"", payInfo.orderInfo, payInfo.sign, payInfo.signType);
                    String result = pay2(activityRef.get(), params);
                    AdWebViewBaseGlobalInfo.getLogger().d("AliPay", "result = " + result);
                    Message.obtain(handler, 0, result).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    Message.obtain(handler, 0, "").sendToTarget();
                }
            }
        });
    }

    void bindActivity(Activity activity) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String result = (String) msg.obj;
                // A null result is dropped, so neither onPayResult nor the session's end runs for
                // it.
                if (result != null) {
                    onPayResult(result);
                }
            }
        };

        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected void handleResult(String json, PayCallback callback) {
        String state = extractResultStatus(json);
        int code;
        if (TextUtils.isEmpty(state)) {
            code = -2;
        } else if ("6001".equals(state)) {/*用户中途取消*/
            code = -1;
        } else if ("9000".equals(state)) {/*操作成功*/
            code = 0;
        } else {
            code = -2;
        }

        callback.onResult(code, state);
    }

    public String pay2(Activity activity, String orderInfo) {
        if (activity == null || TextUtils.isEmpty(orderInfo)) {
            return "";
        }

        PayTask aliPay = new PayTask(activity);

        return aliPay.pay(orderInfo, true);
    }
}
