/*
 * Exposes the PermissionController from PreviewModule.providePermission as a Dagger Factory. The
 * static providePreviewOrientation does the module call and the null check. getPreviewOrientation
 * and get() forward the module saved by the constructor, so each get() leads to another
 * providePermission call.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewOrientationFactory implements Factory {
    /**
     * The only state this factory has; it is final, so a factory stays bound to a single module
     * for its whole life.
     */
    private final PreviewModule module;

    public PreviewOrientationFactory(PreviewModule module) {
        this.module = module;
    }

    public static PreviewOrientationFactory create(PreviewModule module) {
        MethodCollector.i(83518);
        PreviewOrientationFactory previewOrientationFactory = new PreviewOrientationFactory(module);
        MethodCollector.o(83518);
        return previewOrientationFactory;
    }

    public static PermissionController providePreviewOrientation(PreviewModule module) {
        MethodCollector.i(83519);
        // A null PermissionController stops here with a NullPointerException carrying this
        // message.
        PermissionController permissionController = Preconditions.checkNotNull(module.providePermission(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83519);
        return permissionController;
    }

    public PermissionController getPreviewOrientation() {
        MethodCollector.i(83517);
        PermissionController providePreviewOrientation = providePreviewOrientation(this.module);
        MethodCollector.o(83517);
        return providePreviewOrientation;
    }

    /**
     * Returns Object because Factory is implemented raw.
     */
    @Override
    public Object get() {
        MethodCollector.i(83520);
        PermissionController previewOrientation = getPreviewOrientation();
        MethodCollector.o(83520);
        return previewOrientation;
    }
}
