/* Stand-in for the push SDK's settings store: whether push and alias registration are on. */
package com.ss.android.pushmanager.setting;

import android.content.Context;

public final class PushSettingsManager {
    private static final PushSettingsManager INSTANCE = new PushSettingsManager();
    private volatile boolean pushEnabled = true;
    private volatile boolean aliasEnabled = true;

    private PushSettingsManager() {
    }

    public static PushSettingsManager instance() {
        return INSTANCE;
    }

    public void setPushEnabled(Context context, boolean enabled) {
        pushEnabled = enabled;
    }

    public boolean isPushEnabled(Context context) {
        return pushEnabled;
    }

    public void setAliasEnabled(Context context, boolean enabled) {
        aliasEnabled = enabled;
    }

    public boolean isAliasEnabled(Context context) {
        return aliasEnabled;
    }
}
