/*
 * Pairs one settings instance with a stale flag that AdLpSettingManager checks. The flag starts
 * true, so the first lookup loads the instance's JSON.
 */
package com.ss.android.adwebview.base.setting;

/* package */ class SettingHolder {
    private final IAdLpSetting setting;
    private boolean needsRefresh = true;

    SettingHolder(IAdLpSetting setting) {
        this.setting = setting;
    }

    boolean isNeedsRefresh() {
        return needsRefresh;
    }

    IAdLpSetting getSetting() {
        return setting;
    }

    void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }
}
