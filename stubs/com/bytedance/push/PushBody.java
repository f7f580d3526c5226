/* Stand-in for the push SDK's message body: what a push message carries. */
package com.bytedance.push;

import org.json.JSONObject;

public class PushBody {
    /** The message's id (0 when it has none). */
    public final long id;
    /** The message as the push server sent it (JSON text). */
    public final String originData;
    /** 1 for a pass-through message the app shows itself. */
    public final int passThrough;
    /** Where a click leads; null when the message opens nothing. */
    public final String clickTarget;
    public final String extra;
    /** The channel the message came through. */
    public final Object source;
    /** The message's JSON (empty when the text is no JSON object). */
    public final JSONObject rawJson;

    public PushBody(String originData) {
        JSONObject json;
        try {
            json = new JSONObject(originData == null ? "{}" : originData);
        } catch (Exception e) {
            json = new JSONObject();
        }
        this.id = json.optLong("id", 0L);
        this.originData = originData;
        this.rawJson = json;
        this.passThrough = json.optInt("pass_through", 0);
        this.clickTarget = json.has("open_url") ? json.optString("open_url") : null;
        this.extra = json.optString("extra", "");
        this.source = json.has("source") ? json.opt("source") : null;
    }
}
