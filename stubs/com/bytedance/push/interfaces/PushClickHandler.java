/* Stand-in for the push SDK's hook for a clicked notification. */
package com.bytedance.push.interfaces;

public interface PushClickHandler {
    org.json.JSONObject onClickPush(android.content.Context context, int from, com.bytedance.push.PushBody body);
}
