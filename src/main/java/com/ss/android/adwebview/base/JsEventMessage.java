/*
 * Lets a JsbResult be delivered to the page after the bridge handler has returned: sendCallback
 * packs the callback id and toJson() into a callback envelope and hands it to the stored sender.
 */
package com.ss.android.adwebview.base;

import com.ss.android.adlpwebview.jsb.frontend.JsbResult;

import org.json.JSONObject;

public class JsEventMessage extends JsbResult {

    public interface JsEventMessageCallback {
        void sendJsMessage(JSONObject jsonObject);
    }

    private JsEventMessageCallback messageSender;

    /**
     * Starts true; sendCallback sends regardless of this flag, so callers that honour it must
     * check isEnabled themselves.
     */
    private boolean enabled = true;

    public JsEventMessage(JsEventMessageCallback messageSender, String callbackId, int version) {
        super(callbackId, version);
        this.messageSender = messageSender;
    }

    public void setMessageSender(JsEventMessageCallback messageSender) {
        this.messageSender = messageSender;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * With a null sender nothing is sent, and any exception while building or sending is
     * swallowed, so a failed send leaves no trace.
     */
    public void sendCallback() {
        try {
            JSONObject message = new JSONObject();
            message.put("__msg_type", "callback");
            message.put("__callback_id", getCallbackId());
            message.put("__params", toJson());

            if (messageSender != null) {
                messageSender.sendJsMessage(message);
            }
        } catch (Exception e) {
        }
    }

    public JsEventMessage setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
