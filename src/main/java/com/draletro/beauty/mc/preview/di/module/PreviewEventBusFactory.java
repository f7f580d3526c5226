/*
 * Makes PreviewModule.provideAutoSavePhoto available to Dagger as a Factory. Control runs from
 * get() to getPreviewEventBus, which hands the stored module to the static providePreviewEventBus.
 * That method calls the module and null-checks the result before returning it.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Draws from PreviewModule rather than a module; each get returns the component's
 * AutoSavePhotoController.
 */
public final class PreviewEventBusFactory implements Factory {
    private final PreviewModule component;

    public PreviewEventBusFactory(PreviewModule previewComponent) {
        this.component = previewComponent;
    }

    public static PreviewEventBusFactory create(PreviewModule previewComponent) {
        MethodCollector.i(83411);
        PreviewEventBusFactory previewEventBusFactory = new PreviewEventBusFactory(previewComponent);
        MethodCollector.o(83411);
        return previewEventBusFactory;
    }

    public static AutoSavePhotoController providePreviewEventBus(PreviewModule previewComponent) {
        MethodCollector.i(83412);
        // If provideAutoSavePhoto returns null, checkNotNull throws a NullPointerException with
        // this message rather than passing null on.
        AutoSavePhotoController autoSavePhotoController = Preconditions.checkNotNull(previewComponent.provideAutoSavePhoto(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83412);
        return autoSavePhotoController;
    }

    /**
     * Instance form of providePreviewEventBus; it adds only the stored module and the trace
     * bracketing.
     */
    public AutoSavePhotoController getPreviewEventBus() {
        MethodCollector.i(83410);
        AutoSavePhotoController providePreviewEventBus = providePreviewEventBus(this.component);
        MethodCollector.o(83410);
        return providePreviewEventBus;
    }

    /**
     * The Object return comes from implementing Factory without a type argument.
     */
    @Override
    public Object get() {
        MethodCollector.i(83413);
        AutoSavePhotoController previewEventBus = getPreviewEventBus();
        MethodCollector.o(83413);
        return previewEventBus;
    }
}
