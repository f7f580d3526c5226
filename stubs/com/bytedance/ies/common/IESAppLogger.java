/*
 * Stand-in for the effect SDK's app logger: the SDK's internal v3 events go to the callback the
 * app sets for its app id.
 */
package com.bytedance.ies.common;

import org.json.JSONObject;

public class IESAppLogger {
    /** Receives the SDK's internal v3 events. */
    public interface a_2 {
        void onInternalEventV3(String event, JSONObject params, String userId);
    }

    private static final IESAppLogger INSTANCE = new IESAppLogger();
    private volatile a_2 callback;
    private volatile String appId;
    private volatile boolean enabled;

    public static IESAppLogger sharedInstance() {
        return INSTANCE;
    }

    public void setAppLogCallback(String appId, a_2 callback, boolean enable) {
        this.appId = appId;
        this.callback = callback;
        this.enabled = enable;
    }

    /** An internal event of the SDK, handed to the callback while enabled. */
    public void appLogOnEvent(String event, JSONObject params, String userId) {
        a_2 c = callback;
        if (enabled && c != null) {
            c.onInternalEventV3(event, params, userId);
        }
    }
}
