/*
 * Builds the reply to one page call: a status code, a message and a data object, which start as
 * success (1, "JSB_SUCCESS") and empty. setResultKey sets the code and the message together, and
 * putData and setData fill in the data. respond logs the reply, then formats it with toJson
 * according to the version and sends it through JsbCommunicator.
 */
package com.ss.android.adlpwebview.jsb.frontend;

import android.webkit.WebView;

import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adlpwebview.jsb.JsbCommunicator;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class JsbResult {
    protected final String callbackId;
    protected final int mVersion;
    private int statusCode = 1;
    private String message = "JSB_SUCCESS";
    private final JSONObject data = new JSONObject();

    public JsbResult(String callback, int version) {
        callbackId = callback;
        mVersion = version;
    }

    /**
     * Any key not listed falls to code 0 but is still stored verbatim as the message; for example,
     * "JSB_TIMEOUT" gives code 0 and ret "JSB_TIMEOUT".
     */
    public void setResultKey(String type) {
        switch (type) {
            case "JSB_SUCCESS":
                statusCode = 1;
                break;
            case "JSB_NO_PERMISSION":
                statusCode = -1;
                break;
            case "JSB_PARAM_ERROR":
                statusCode = -3;
                break;
            case "JSB_NO_HANDLER":
                statusCode = -2;
                break;
            case "JSB_FAILED":
            default:
                statusCode = 0;
        }
        message = type;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public JSONObject toJson() {
        // Version 1 and below put code and ret beside the data; later versions nest the data.
        if (mVersion <= 1) {
            // Code and ret are written into the data object itself, so user keys named "code" or
            // "ret" are overwritten, and the same object is returned, not a copy.
            try {
                data.put("code", statusCode);
                data.put("ret", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return data;
        } else {
            // The data object is nested by reference, so later putData calls would change a JSON
            // already returned.
            JSONObject jsb = new JSONObject();
            try {
                jsb.putOpt("code", statusCode)
                        .putOpt("ret", message)
                        .putOpt("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsb;
        }

    }

    /**
     * Failures are logged and not thrown; JSONObject.put rejects a null key and non-finite
     * numbers.
     */
    public void putData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().e("FrontendFuncExecuteResu", e.getMessage(), e);
        }
    }


    /**
     * Replaces the data sent with the result; null sends none.
     */
    public void setData(JSONObject newData) {
        // The existing object is cleared in place because the field is final, so nothing else can
        // be assigned to it.
        java.util.Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            keys.next();
            keys.remove();
        }
        if (newData != null) {
            java.util.Iterator<String> newKeys = newData.keys();
            while (newKeys.hasNext()) {
                String key = newKeys.next();
                putData(key, newData.opt(key));
            }
        }
    }

    /**
     * This changes only the code, so the code can then disagree with the message set earlier.
     */
    public void setStatusCode(int code) {
        statusCode = code;
    }

    public void respond(WebView webView) {
        // The log line records the callback id and the code before sending.
        AdWebViewBaseGlobalInfo.getLogger().d("FrontendFuncExecuteResu",
                String.format(Locale.getDefault(), "doReturn: %s code: %d", callbackId, statusCode));
        JsbCommunicator.sendCallback(webView, callbackId, toJson());
    }
}
