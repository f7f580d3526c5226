/*
 * Builds the result of one JavaScript bridge call and sends it back to the page as a callback
 * message. A handler chains the setters and addExtraResult. sendCallbackMsg then wraps
 * getResultJson under "__params", together with "__msg_type" set to "callback" and the stored
 * callback id, and hands the object to the JsMsgSender. The defaults describe a success
 * (CODE_SUCCESS, RET_SUCCESS), so a handler only has to change them on failure. The extras object
 * is shared state: getResultJson writes code and ret into it rather than into a copy.
 */
package com.ss.android.adwebview.base;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js回调结果发送
 */
public class JsCallResult {
    @CodeResult
    public static final int CODE_FAILED = 0;
    @CodeResult
    public static final int CODE_SUCCESS = 1;

    public static final String RET_FAILED = "JSB_FAILED";
    public static final String RET_SUCCESS = "JSB_SUCCESS";
    public static final String RET_NO_PERMISSION = "JSB_NO_PERMISSION";
    public static final String RET_PARAM_ERROR = "JSB_PARAM_ERROR";
    public static final String RET_METHOD_NAME_ERROR = "JSB_NO_HANDLER";

    private static final String KEY_CODE = "code";
    private static final String KEY_RET = "ret";

    @CodeResult
    private int mResultCode = CODE_SUCCESS;
    private String mResultRet = RET_SUCCESS;
    private JSONObject mExtras;
    /**
     * Only stored and returned here; sendCallbackMsg never reads it, so callers decide from
     * getIsSendCallbackPromptly when to send.
     */
    private boolean mIsSendCallbackPromptly = true; // 默认已经安排好发送回调了
    private String mJsCallbackId;

    private JsMsgSender mCallbackSender;

    public JsCallResult(JsMsgSender callbackSender, String jsCallbackId) {
        this.mCallbackSender = callbackSender;
        mJsCallbackId = jsCallbackId;
    }

    public JsCallResult setIsSendCallbackPromptly(boolean isSendCallbackPromptly) {
        mIsSendCallbackPromptly = isSendCallbackPromptly;
        return this;
    }

    public JsCallResult setResultCode(@CodeResult int resultCode) {
        mResultCode = resultCode;
        return this;
    }

    public JsCallResult setResultRet(String resultRet) {
        mResultRet = resultRet;
        return this;
    }

    /**
     * putOpt does nothing when key or value is null, so such pairs are dropped silently. A
     * repeated key overwrites the earlier value, and the keys "code" and "ret" are later
     * overwritten by getResultJson.
     */
    public JsCallResult addExtraResult(String key, Object value) {
        if (mExtras == null) {
            mExtras = new JSONObject();
        }
        try {
            mExtras.putOpt(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @CodeResult
    public int getResultCode() {
        return mResultCode;
    }

    public String getResultRet() {
        return mResultRet;
    }

    public boolean getIsSendCallbackPromptly() {
        return mIsSendCallbackPromptly;
    }

    public String getJsCallbackId() {
        return mJsCallbackId;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public JSONObject getResultJson() {
        // Returns the live extras object with code and ret added. For example,
        // addExtraResult("id", 5) followed by this call yields
        // {"id":5,"code":1,"ret":"JSB_SUCCESS"}. Repeat calls just overwrite the same two keys.
        if (mExtras == null) {
            mExtras = new JSONObject();
        }
        try {
            mExtras.put(KEY_CODE, mResultCode);
            mExtras.put(KEY_RET, mResultRet);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mExtras;
    }

    /**
     * Builds the message even when there is no sender, then drops it. Any exception is swallowed,
     * so a failed send is silent. A null callback id leaves "__callback_id" out, because
     * org.json's put with a null value removes the key.
     */
    public void sendCallbackMsg() {
        try {
            JSONObject messageObj = new JSONObject();
            messageObj.put("__msg_type", "callback");
            messageObj.put("__callback_id", getJsCallbackId());
            messageObj.put("__params", getResultJson());
            if (mCallbackSender != null) {
                mCallbackSender.sendJsMessage(messageObj);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Source-retained marker for fields and arguments that hold a CODE_ value; it is gone after
     * compilation.
     */
    @Retention ( RetentionPolicy.SOURCE )
    public @interface CodeResult {}

    @Retention ( RetentionPolicy.SOURCE )
    public @interface RetResult {}

    /**
     * Receives the complete callback message; delivering it into the page is up to the
     * implementation.
     */
    public interface JsMsgSender {
        void sendJsMessage(JSONObject message);
    }
}
