/*
 * Supplies a ComposeCallback to Dagger by calling provideBridge on a PreviewModule. create, the
 * constructor and the instance getter only pass the stored module along. The static
 * providePreviewController is where the module is called and its result null-checked. The factory
 * keeps no result, so every get() triggers a new provideBridge call.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Same output type as PreviewControllerFactory, but it reads the ComposeCallback from
 * PreviewModule instead of PreviewModule.
 */
public final class PreviewControllerComponentFactory implements Factory {
    /**
     * Set once in the constructor; every lookup through this factory uses this module.
     */
    private final PreviewModule component;

    public PreviewControllerComponentFactory(PreviewModule previewComponent) {
        this.component = previewComponent;
    }

    public static PreviewControllerComponentFactory create(PreviewModule previewComponent) {
        MethodCollector.i(83443);
        PreviewControllerComponentFactory previewControllerComponentFactory = new PreviewControllerComponentFactory(previewComponent);
        MethodCollector.o(83443);
        return previewControllerComponentFactory;
    }

    public static ComposeCallback providePreviewController(PreviewModule previewComponent) {
        MethodCollector.i(83444);
        // A null from provideBridge ends in a NullPointerException with this message.
        ComposeCallback composeCallback = Preconditions.checkNotNull(previewComponent.provideBridge(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83444);
        return composeCallback;
    }

    public ComposeCallback getPreviewControllerInstance() {
        MethodCollector.i(83442);
        ComposeCallback providePreviewController = providePreviewController(this.component);
        MethodCollector.o(83442);
        return providePreviewController;
    }

    /**
     * The Object return follows from the raw Factory type; cast the result to ComposeCallback.
     */
    @Override
    public Object get() {
        MethodCollector.i(83445);
        ComposeCallback previewControllerInstance = getPreviewControllerInstance();
        MethodCollector.o(83445);
        return previewControllerInstance;
    }
}
