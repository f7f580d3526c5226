/* Stand-in for the push SDK's vendor-channel manager: no vendor push channel (FCM, Mi, ...) is available here. */
package com.bytedance.push.third;

import android.content.Context;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager inst() {
        return INSTANCE;
    }

    /** Whether the vendor channel of this type can deliver messages; none can here. */
    public boolean isPushAvailable(Context context, int type) {
        return false;
    }
}
