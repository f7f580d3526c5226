/* Stand-in for the push SDK's event sink. */
package com.bytedance.push.interfaces;

public interface EventReporter {
    void onEvent(android.content.Context context, String category, String tag, String label, long value, long extValue, org.json.JSONObject extra);

    void onEventV3(String event, org.json.JSONObject params);
}
