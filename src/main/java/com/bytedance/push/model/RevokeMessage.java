/*
 * Carries a revoke notice's request id, revoke id, sender and timestamp, converting to and from
 * JSON under the short keys noted beside each field.
 */
package com.bytedance.push.model;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONException;
import org.json.JSONObject;

public class RevokeMessage {

    public long requestId; //rid
    public long revokeId; //revoke_id
    public int senderId; //sender
    public long timestamp; //ts

    /**
     * A null input returns null; otherwise any missing key reads as 0, so a partial object still
     * yields a message.
     */
    public static RevokeMessage fromJson(JSONObject json) {
        MethodCollector.i(13262);
        if (json == null) {
            MethodCollector.o(13262);
            return null;
        }
        RevokeMessage message = new RevokeMessage();
        message.timestamp = json.optLong("ts");
        message.requestId = json.optLong("rid");
        message.revokeId = json.optLong("revoke_id");
        message.senderId = json.optInt("sender");
        MethodCollector.o(13262);
        return message;
    }

    public JSONObject toJson() {
        MethodCollector.i(13263);
        JSONObject jsonObject = new JSONObject();
        // A put failure is printed and the object is returned with whatever keys were already
        // added.
        try {
            jsonObject.put("ts", timestamp);
            jsonObject.put("rid", requestId);
            jsonObject.put("revoke_id", revokeId);
            jsonObject.put("sender", senderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodCollector.o(13263);
        return jsonObject;
    }
}
