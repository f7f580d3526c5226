/*
 * Receives events forwarded by the JS bridge so they can be passed through to JS. Listeners
 * register and unregister either alone or together with a JSON payload.
 */
package com.ss.android.adwebview;

import com.ss.android.adwebview.base.JsEventMessage;

import org.json.JSONObject;

/**
 * 用于接收 JS bridge 转发过来的 event, 透传给 js 。
 */
@Deprecated
public interface JsbMessageReceiver {

    void registerListenerWithData(JSONObject jsonObject, JsEventMessage jsbMessageListener);

    @Deprecated
    void unregisterListenerWithData(JSONObject jsonObject, JsEventMessage jsbMessageListener);

    void registerListener(JsEventMessage jsbMessageListener);

    void unregisterListener(JsEventMessage jsbMessageListener);

}
