/*
 * Supplies the SettingView built by PreviewModule. get() goes to getSetting(), which calls the
 * static provideSetting(module), and that method calls module.provideSetting() and refuses null.
 * The factory keeps no view between calls.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.setting.SettingView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供设置界面View控制器
 */
public final class SettingProvider implements Factory<SettingView> {

    /**
     * Set once in the constructor; the only input read here.
     */
    private final PreviewModule module;

    public SettingProvider(PreviewModule module) {
        this.module = module;
    }

    public static SettingProvider create(PreviewModule module) {
        MethodCollector.i(84624);
        SettingProvider provider = new SettingProvider(module);
        MethodCollector.o(84624);
        return provider;
    }

    @Override
    public SettingView get() {
        MethodCollector.i(84626);
        SettingView view = getSetting();
        MethodCollector.o(84626);
        return view;
    }

    /**
     * Checks the module's result with checkNotNull, which throws NullPointerException with this
     * message instead of returning null.
     */
    public static SettingView provideSetting(PreviewModule module) {
        MethodCollector.i(84625);
        SettingView view = Preconditions.checkNotNull(module.provideSetting(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84625);
        return view;
    }

    public SettingView getSetting() {
        MethodCollector.i(84623);
        SettingView view = provideSetting(module);
        MethodCollector.o(84623);
        return view;
    }
}
