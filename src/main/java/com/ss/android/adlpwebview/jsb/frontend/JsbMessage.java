/*
 * Immutable form of one message sent by the page, built with fromJson. Missing string keys become
 * empty strings, missing params become null and a missing "JSSDK" version becomes 0, which selects
 * the oldest reply layout. isValid demands a type and a function name.
 */
package com.ss.android.adlpwebview.jsb.frontend;

import android.text.TextUtils;

import org.json.JSONObject;

public class JsbMessage {
    public final String type;
    public final String callbackId;
    public final String funcName;
    public final JSONObject funcParams;
    public final int version;

    private JsbMessage(String type, String callbackId, String funcName, JSONObject funcParams, int version) {
        this.type = type;
        this.callbackId = callbackId;
        this.funcName = funcName;
        this.funcParams = funcParams;
        this.version = version;
    }

    public static JsbMessage fromJson(JSONObject json) {
       // The "JSSDK" value becomes the version that later decides how the reply is laid out.
       return new JsbMessage(json.optString("__msg_type"), json.optString("__callback_id"),
                json.optString("func"),
                json.optJSONObject("params"),
                json.optInt("JSSDK"));
    }

    public boolean isValid() {
        // The callback id is not checked, so a valid message may have no id to reply to.
        return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(funcName);
    }

    @Override
    public String toString() {
        return "FrontendFuncMessage{" +
                "type='" + type + '\'' +
                ", callbackId='" + callbackId + '\'' +
                ", funcName='" + funcName + '\'' +
                ", funcPrams=" + funcParams +
                ", version=" + version +
                '}';
    }
}
