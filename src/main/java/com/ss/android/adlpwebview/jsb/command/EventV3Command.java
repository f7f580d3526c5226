/*
 * Handles a bridge command whose URI carries an event name and JSON params as query parameters:
 * both are URL-decoded as UTF-8 and passed to the global event logger's onEventV3.
 */
package com.ss.android.adlpwebview.jsb.command;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.net.URLDecoder;

import org.json.JSONObject;

public class EventV3Command implements JsbCommand {

    @Override
    public void handle(JsbFrontendFuncHandler handler, WebView webView, Uri uri) {
        MethodCollector.i(1260);
        try {
            String strEvent = uri.getQueryParameter("event");
            String strParams = uri.getQueryParameter("params");
            // Both parameters must be non-empty or nothing is logged; any decode or JSON failure
            // is caught below, so params such as "{" silently drop the event.
            if (!TextUtils.isEmpty(strEvent) && !TextUtils.isEmpty(strParams)) {
                String event = URLDecoder.decode(strEvent, "UTF-8");
                String params = URLDecoder.decode(strParams, "UTF-8");
                JSONObject jsonObject = new JSONObject(params);
                AdWebViewBaseGlobalInfo.getEventLogger().onEventV3(event, jsonObject);
            }
        } catch (Throwable t) {

        }
        MethodCollector.o(1260);
    }

}
