/*
 * Supplies FilterPanelController to Dagger from PreviewModule.providePanel(). get() goes through
 * getPanel() to the static providePanel(module), which calls the module and throws if the result
 * is null. No controller is kept between calls.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供面板控制器
 */
public final class PanelProvider implements Factory<FilterPanelController> {

    /**
     * Fixed at construction and read on every get().
     */
    private final PreviewModule module;

    public PanelProvider(PreviewModule module) {
        this.module = module;
    }

    public static PanelProvider create(PreviewModule module) {
        MethodCollector.i(84644);
        PanelProvider provider = new PanelProvider(module);
        MethodCollector.o(84644);
        return provider;
    }

    @Override
    public FilterPanelController get() {
        MethodCollector.i(84646);
        FilterPanelController controller = getPanel();
        MethodCollector.o(84646);
        return controller;
    }

    /**
     * The module method is providePanel(); its FilterPanelController must be non-null or
     * NullPointerException is thrown with this message.
     */
    public static FilterPanelController providePanel(PreviewModule module) {
        MethodCollector.i(84645);
        FilterPanelController controller = Preconditions.checkNotNull(module.providePanel(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84645);
        return controller;
    }

    public FilterPanelController getPanel() {
        MethodCollector.i(84643);
        FilterPanelController controller = providePanel(module);
        MethodCollector.o(84643);
        return controller;
    }
}
