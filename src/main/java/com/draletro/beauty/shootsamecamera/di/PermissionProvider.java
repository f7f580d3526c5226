/*
 * Provides the PermissionController made by PreviewModule. A call to get() goes to
 * getPermission(), which calls the static providePermission() with the stored module. That method
 * fetches the controller from module.providePermission() and rejects null. Since nothing is
 * cached, reuse across calls depends on the module.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供权限控制器
 */
public final class PermissionProvider implements Factory<PermissionController> {

    /**
     * Set once; the only source of the controller.
     */
    private final PreviewModule module;

    public PermissionProvider(PreviewModule module) {
        this.module = module;
    }

    public static PermissionProvider create(PreviewModule module) {
        MethodCollector.i(84660);
        PermissionProvider provider = new PermissionProvider(module);
        MethodCollector.o(84660);
        return provider;
    }

    @Override
    public PermissionController get() {
        MethodCollector.i(84662);
        PermissionController controller = getPermission();
        MethodCollector.o(84662);
        return controller;
    }

    /**
     * Static so callers can run the same null check with just a module; a null result throws
     * NullPointerException instead of being returned.
     */
    public static PermissionController providePermission(PreviewModule module) {
        MethodCollector.i(84661);
        PermissionController controller = Preconditions.checkNotNull(module.providePermission(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84661);
        return controller;
    }

    public PermissionController getPermission() {
        MethodCollector.i(84659);
        PermissionController controller = providePermission(module);
        MethodCollector.o(84659);
        return controller;
    }
}
