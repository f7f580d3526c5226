/*
 * Provides the SideBarController from PreviewModule to Dagger. get() delegates to getSidebar(),
 * which passes the module to the static provideSidebar(). That method calls
 * module.provideSidebar() and rejects null. Nothing but the module is kept, so each get() asks the
 * module again.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供侧边栏view控制器
 */
public final class SidebarProvider implements Factory<SideBarController> {

    /**
     * The single source of the controller; set once.
     */
    private final PreviewModule module;

    public SidebarProvider(PreviewModule module) {
        this.module = module;
    }

    public static SidebarProvider create(PreviewModule module) {
        MethodCollector.i(84684);
        SidebarProvider provider = new SidebarProvider(module);
        MethodCollector.o(84684);
        return provider;
    }

    @Override
    public SideBarController get() {
        MethodCollector.i(84686);
        SideBarController controller = getSidebar();
        MethodCollector.o(84686);
        return controller;
    }

    /**
     * A null from module.provideSidebar() throws NullPointerException with this message and never
     * reaches the caller.
     */
    public static SideBarController provideSidebar(PreviewModule module) {
        MethodCollector.i(84685);
        SideBarController controller = Preconditions.checkNotNull(module.provideSidebar(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84685);
        return controller;
    }

    public SideBarController getSidebar() {
        MethodCollector.i(84683);
        SideBarController controller = provideSidebar(module);
        MethodCollector.o(84683);
        return controller;
    }
}
