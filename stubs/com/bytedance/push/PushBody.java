/* Stand-in for the push SDK's message body: what a push message carries. */
package com.bytedance.push;

import org.json.JSONObject;

public class PushBody {
    /** The message as the push server sent it (JSON text). */
    public final String originData;
    /** 1 for a pass-through message the app shows itself. */
    public final int passThrough;
    /** Where a click leads; null when the message opens nothing. */
    public final String clickTarget;
    public final String extra;
    /** The channel the message came through. */
    public final Object source;

    public PushBody(String originData) {
        JSONObject json;
        try {
            json = new JSONObject(originData == null ? "{}" : originData);
        } catch (Exception e) {
            json = new JSONObject();
        }
        this.originData = originData;
        this.passThrough = json.optInt("pass_through", 0);
        this.clickTarget = json.has("open_url") ? json.optString("open_url") : null;
        this.extra = json.optString("extra", "");
        this.source = json.has("source") ? json.opt("source") : null;
    }
}
