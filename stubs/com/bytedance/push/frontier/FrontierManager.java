/* Stand-in for the push SDK's long-connection (frontier) manager: keeps the session; no connection opens here. */
package com.bytedance.push.frontier;

import android.content.Context;

public final class FrontierManager {
    private static volatile FrontierManager instance;
    private volatile String sessionId;

    private FrontierManager() {
    }

    public static FrontierManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FrontierManager.class) {
                if (instance == null) {
                    instance = new FrontierManager();
                }
            }
        }
        return instance;
    }

    public void init(String sessionKey) {
        this.sessionId = sessionKey;
    }

    public void updateSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
