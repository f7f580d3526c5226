package com.bytedance.crash;

import android.content.Context;

/**
 * What the crash SDK shares between its parts: the application context and the settings.
 */
public final class NpthBus {
    /** Settings the crash records carry. */
    public static final class SettingManager {
        private volatile String deviceId;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public boolean isDeviceIdSet() {
            return deviceId != null && !deviceId.isEmpty();
        }
    }

    private static volatile Context applicationContext;
    private static final SettingManager settingManager = new SettingManager();

    private NpthBus() {
    }

    static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static SettingManager getSettingManager() {
        return settingManager;
    }
}
