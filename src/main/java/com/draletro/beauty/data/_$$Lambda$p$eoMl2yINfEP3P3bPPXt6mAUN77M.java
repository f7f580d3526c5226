/*
 * SettingsUpdateListener bound to one AppInitializer passed at construction; each settings update
 * passes that initializer and the new SettingsData to the matching static AppInitializer method,
 * synchronously on the caller's thread.
 */
package com.draletro.beauty.data;

import com.bytedance.news.common.settings.SettingsUpdateListener;
import com.bytedance.news.common.settings.api.SettingsData;

public final class _$$Lambda$p$eoMl2yINfEP3P3bPPXt6mAUN77M implements SettingsUpdateListener {
    private final AppInitializer initializer;

    public _$$Lambda$p$eoMl2yINfEP3P3bPPXt6mAUN77M(AppInitializer appInitializer) {
        this.initializer = appInitializer;
    }

    @Override // com.bytedance.news.common.settings.SettingsUpdateListener
    public final void onSettingsUpdate(SettingsData settingsData) {
        AppInitializer._lambda$eoMl2yINfEP3P3bPPXt6mAUN77M(this.initializer, settingsData);
    }
}
