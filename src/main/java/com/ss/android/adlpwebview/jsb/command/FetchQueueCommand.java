/*
 * Reads a batch of frontend bridge messages from the URI path and queues them on the handler. The
 * text after the "setresult/SCENE_FETCHQUEUE&" marker is Base64-decoded into a JSON array. Each
 * element becomes a JsbMessage, and only messages that report valid are passed to enqueueMessage,
 * in array order.
 */
package com.ss.android.adlpwebview.jsb.command;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbMessage;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class FetchQueueCommand implements JsbCommand {

    @Override
    public void handle(JsbFrontendFuncHandler handler, WebView webView, Uri uri) {
        MethodCollector.i(1257);
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            MethodCollector.o(1257);
            return;
        }
        String prefix = "setresult/SCENE_FETCHQUEUE&";
        // The marker may sit anywhere in the path and everything after its first occurrence is the
        // payload; a path without the marker is ignored.
        int idx = path.indexOf(prefix);
        if (idx < 0) {
            MethodCollector.o(1257);
            return;
        }
        String base64Msg = path.substring(idx + prefix.length());
        String msgStr = new String(Base64.decode(base64Msg, Base64.NO_WRAP));
        JSONArray msgs;
        // A payload that is not a JSON array is logged as a warning and the whole batch is
        // dropped.
        try {
            msgs = new JSONArray(msgStr);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("ExecuteFrontendFunc", e.getMessage(), e);
            MethodCollector.o(1257);
            return;
        }

        int len = msgs.length();
        for (int i = 0; i < len; ++i) {
            JSONObject object;
            try {
                // An element that is not a JSON object is logged and skipped without stopping the
                // rest of the batch.
                object = msgs.getJSONObject(i);
            } catch (Exception e) {
                AdWebViewBaseGlobalInfo.getLogger().w("ExecuteFrontendFunc", e.getMessage(), e);
                continue;
            }
            JsbMessage msg = JsbMessage.fromJson(object);
            if (msg.isValid()) {
                handler.enqueueMessage(msg);
            }
        }
        MethodCollector.o(1257);
    }

}
