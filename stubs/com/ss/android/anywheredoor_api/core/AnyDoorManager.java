/*
 * Stand-in for the AnyDoor debugging tool's entry point: init keeps the host's hooks; the service
 * keeps the tool's switch in the host's preferences. No mock server runs here.
 */
package com.ss.android.anywheredoor_api.core;

import android.content.Context;

import com.ss.android.anywheredoor_api.depend.IAnyDoorDepend;

public final class AnyDoorManager {
    private static volatile IAnyDoorDepend depend;
    private static final IAnyDoorService SERVICE = new IAnyDoorService() {
        @Override
        public void switchEnable(Context context, boolean enable) {
            context.getSharedPreferences("anywhere_door", Context.MODE_PRIVATE).edit()
                    .putBoolean("switch", enable).apply();
            if (!enable && depend != null) {
                depend.cleanExtraMockCacheIfNeed();
            }
        }

        @Override
        public boolean getAnywhereSwitch(Context context) {
            return context.getSharedPreferences("anywhere_door", Context.MODE_PRIVATE)
                    .getBoolean("switch", false);
        }
    };

    private AnyDoorManager() {
    }

    public static void init(IAnyDoorDepend anyDoorDepend) {
        depend = anyDoorDepend;
    }

    /**
     * Null until init has run.
     */
    public static IAnyDoorService getAnyDoorService() {
        return depend == null ? null : SERVICE;
    }
}
