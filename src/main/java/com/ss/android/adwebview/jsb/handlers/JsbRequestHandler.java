/*
 * Routes a bridge request into a payment session. After checking that the page can still host it,
 * the handler passes the caller's params and a JsEventMessage to PaySessionManager, and replies
 * reach the page through the bridge from that message.
 */
package com.ss.android.adwebview.jsb.handlers;

import android.app.Activity;
import android.webkit.WebView;

import com.ss.android.adlpwebview.ctx.AdLpContext;
import com.ss.android.adlpwebview.jsb.JsbCommunicator;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.forward.BaseJsbHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbMessage;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;
import com.ss.android.adlpwebview.util.ViewUtils;
import com.ss.android.adwebview.base.JsEventMessage;
import com.ss.android.adwebview.pay.session.PaySessionManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class JsbRequestHandler extends BaseJsbHandler {

    @Override
    public boolean handle(JsbFrontendFuncHandler frontendHandler, WebView webView, JsbMessage msg, JsbResult result) {
        AdLpContext context = frontendHandler.getContextHolder();
        Activity activity = ViewUtils.findActivity(webView);

        // Without an activity, or when the page context is finishing, the call is answered at once
        // with status 0 and JSB_FAILED; true is returned on both paths.
        if (activity == null || context.isFinishing()) {
            result.setStatusCode(0);
            result.setResultKey("JSB_FAILED");
            result.respond(webView);
            return true;
        }

        // A weak reference keeps a pending pay session from holding the WebView alive; once the
        // WebView is collected, get() yields null and evaluateMessage receives null.
        WeakReference<WebView> webViewRef = new WeakReference<>(webView);

        PaySessionManager.getInstance().startPay(
                activity,
                msg.funcParams,
                new JsEventMessage(
                        message -> sendToWebView(webViewRef, message),
                        result.getCallbackId(),
                        msg.version
                )
        );

        // No respond call is made on this path; the reply is left to the JsEventMessage passed to
        // startPay.
        return true;
    }

    private static void sendToWebView(WeakReference<WebView> webViewRef, JSONObject message) {
        JsbCommunicator.evaluateMessage(webViewRef.get(), message);
    }
}
