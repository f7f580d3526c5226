/*
 * Bridge host for a single page call, holding that call's callback id, a protocol version and a
 * registry of services. Bridge methods look up services such as the JsbFrontendFuncHandler from
 * this registry. Each result form (BridgeResult2, BridgeResult, registerBridge) is converted into
 * c_2 and funnelled into callback(c_2). That method shapes the body according to the version and
 * sends it to the page through JsbCommunicator. setVersion must be called before any callback, or
 * the version-1 layout is used.
 */
package com.ss.android.adlpwebview.jsb.bridge;

import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.sdk.bridge.core.BridgeHost;
import com.bytedance.sdk.bridge.core.BridgeResult;
import com.bytedance.sdk.bridge.core.BridgeResult2;
import com.bytedance.sdk.bridge.core.c_2;
import com.bytedance.sdk.bridge.js.spec.JsBridgeContext;
import com.bytedance.sdk.bridge.js.webview.BridgeWebView;
import com.bytedance.sdk.bridge.js.webview.WebViewBridgeImpl;
import com.ss.android.adlpwebview.jsb.JsbCommunicator;
import com.ss.android.adwebview.base.cache.ServiceContainer;
import com.ss.android.adwebview.base.cache.SimpleServiceContainer;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLpJsbModule extends JsBridgeContext implements ServiceContainer, BridgeHost {
    /**
     * Defaults to 0, so the version-1-and-below layout applies until setVersion changes it.
     */
    private int mVersion;
    private final SimpleServiceContainer serviceRegistry = new SimpleServiceContainer();

    public AdLpJsbModule(BridgeWebView webView, String moduleName, String callbackId) {
        super(webView, callbackId);
    }

    @Override
    public void callback(c_2 bridgeResult) {
        // Only a WebViewBridgeImpl wrapper yields an Android WebView; with any other wrapper, or
        // an empty callback id, nothing is sent.
        WebView webView = getWebView() instanceof WebViewBridgeImpl ? ((WebViewBridgeImpl) getWebView()).getWebView() : null;
        if (!TextUtils.isEmpty(getCallbackId()) && webView != null) {
            // Version 1 and below put code and ret beside the data; later versions nest the data.
            JSONObject body;
            if (mVersion <= 1) {
                // In this layout the result's own data object gets code and ret added to it in
                // place. For example, data {"a":1} with code 1 and message "ok" gives
                // {"a":1,"code":1,"ret":"ok"}, while version 2 gives
                // {"code":1,"ret":"ok","data":{"a":1}}.
                body = bridgeResult.getData();
            } else {
                body = new JSONObject();
            }
            if (body == null) {
                body = new JSONObject();
            }
            try {
                // putOpt skips null values, so a null message leaves out the "ret" key and null
                // data leaves out "data".
                body.putOpt("code", bridgeResult.getCode());
                body.putOpt("ret", bridgeResult.getMessage());
                if (mVersion > 1) {
                    body.putOpt("data", bridgeResult.getData());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsbCommunicator.sendCallback(webView, this.getCallbackId(), body);
        }
    }

    /**
     * A bridge method's result (the form the ad bridge methods answer in) goes back like any other.
     */
    @Override
    public void callback(BridgeResult2 bridgeResult) {
        callback(new c_2(bridgeResult.getCode(), bridgeResult.getMessage(), bridgeResult.getData()));
    }

    @Override
    public void registerBridge(BridgeResult2 bridge) {
        // Registering a bridge only sends its result back to the page as a callback.
        callback(bridge);
    }

    /**
     * A result handed on in the bridge SDK's form goes back like any other.
     */
    @Override
    public void handleResult(BridgeResult result) {
        callback(new c_2(result.resultCode, result.msg, result.jsonResult));
    }

    @Override
    public <Type> Type getService(Class<Type> clazz) {
        // Returns what register stored; AdLpBridgeMethods relies on the JsbFrontendFuncHandler
        // having been registered here.
        return serviceRegistry.getService(clazz);
    }

    @Override
    public void register(Object service) {
        serviceRegistry.register(service);
    }

    public void setVersion(int version) {
        mVersion = version;
    }
}
