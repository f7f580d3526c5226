/*
 * Hands Dagger the SettingView from PreviewModule.provideSettingFeature. The static
 * providePreviewSettings makes the call and null-checks it. getPreviewSettings and get() pass in
 * the module held since construction, and because nothing is cached each get() reaches the module
 * again.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.setting.SettingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewSettingsFactory implements Factory {
    private final PreviewModule module;

    public PreviewSettingsFactory(PreviewModule module) {
        this.module = module;
    }

    /**
     * Gives the same result as calling the constructor; the paired trace calls do not change it.
     */
    public static PreviewSettingsFactory create(PreviewModule module) {
        MethodCollector.i(83502);
        PreviewSettingsFactory previewSettingsFactory = new PreviewSettingsFactory(module);
        MethodCollector.o(83502);
        return previewSettingsFactory;
    }

    public static SettingView providePreviewSettings(PreviewModule module) {
        MethodCollector.i(83503);
        // checkNotNull throws a NullPointerException with this message for a null SettingView.
        SettingView settingView = Preconditions.checkNotNull(module.provideSettingFeature(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83503);
        return settingView;
    }

    public SettingView getPreviewSettings() {
        MethodCollector.i(83501);
        SettingView providePreviewSettings = providePreviewSettings(this.module);
        MethodCollector.o(83501);
        return providePreviewSettings;
    }

    /**
     * The Object return follows from the raw Factory; the value is a non-null SettingView.
     */
    @Override
    public Object get() {
        MethodCollector.i(83504);
        SettingView previewSettings = getPreviewSettings();
        MethodCollector.o(83504);
        return previewSettings;
    }
}
