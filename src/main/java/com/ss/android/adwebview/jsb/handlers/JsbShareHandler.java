/*
 * Passes share requests from the page to a ShareController that this handler builds once and keeps
 * in a field. The first call with a usable page context builds the controller from that context's
 * Context and registers an extension that destroys it when the page context releases its handlers.
 * Replies go back through a JsEventMessage whose sender evaluates the message in a weakly held
 * WebView.
 */
package com.ss.android.adwebview.jsb.handlers;

import android.content.Context;
import android.webkit.WebView;

import com.ss.android.adlpwebview.AdLpExtension;
import com.ss.android.adlpwebview.ctx.AdLpContext;
import com.ss.android.adlpwebview.jsb.JsbCommunicator;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.forward.BaseJsbHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbMessage;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;
import com.ss.android.adwebview.base.JsEventMessage;
import com.ss.android.adwebview.share.ShareController;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class JsbShareHandler extends BaseJsbHandler {

    ShareController shareHelper;

    @Override
    public boolean handle(JsbFrontendFuncHandler frontendHandler, WebView webView, JsbMessage msg, JsbResult result) {
        // Fails with status 0 and JSB_FAILED only when no controller exists and none can be built;
        // a controller from an earlier call is reused even if this context or its Context is null.
        if (getOrCreateHelper(frontendHandler.getContextHolder()) == null) {
            result.setStatusCode(0);
            result.setResultKey("JSB_FAILED");
            result.respond(webView);
            return true;
        }

        WeakReference<WebView> webViewRef = new WeakReference<>(webView);
        // Exceptions from share are printed and dropped; the call still returns true and no
        // failure reply is sent.
        try {
            shareHelper.share(
                    msg.funcParams,
                    new JsEventMessage(
                            message -> sendToWebView(webViewRef, message),
                            result.getCallbackId(),
                            msg.version
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private ShareController getOrCreateHelper(AdLpContext context) {
        if (context == null) {
            return shareHelper;
        }

        Context appContext = context.getContext();
        if (appContext == null) {
            return shareHelper;
        }
        if (shareHelper == null) {
            shareHelper = new ShareController(appContext);
            // releases the share helper together with the page context
            context.addHandler(new ShareHelperExtension(shareHelper));
        }
        return shareHelper;
    }

    private static void sendToWebView(WeakReference<WebView> webViewRef, JSONObject message) {
        JsbCommunicator.evaluateMessage(webViewRef.get(), message);
    }

    private static class ShareHelperExtension extends AdLpExtension {
        /**
         * Weak, so the extension alone does not keep the controller alive; the handler's field
         * still holds it.
         */
        private WeakReference<ShareController> helperRef;

        public ShareHelperExtension(ShareController helper) {
            helperRef = new WeakReference<>(helper);
        }

        @Override
        public void onRelease() {
            // After the controller is destroyed the reference is cleared and the extension
            // detaches, so a later onRelease skips onDestroy.
            super.onRelease();
            if (helperRef != null) {
                ShareController helper = helperRef.get();
                if (helper != null) {
                    helper.onDestroy();
                }
            }
            helperRef = null;
            detach();
        }

        @Override
        public String getKey() {
            return "adlp.ext..js_share_helper";
        }
    }
}
