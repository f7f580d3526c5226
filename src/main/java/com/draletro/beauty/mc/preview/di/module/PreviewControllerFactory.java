/*
 * Dagger factory for a ComposeCallback, obtained from PreviewModule.provideBridge and null-checked
 * before it is returned. getPreviewController and get() both route through the static
 * providePreviewController with the module captured at construction. No value is cached between
 * calls.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewControllerFactory implements Factory {
    private final PreviewModule module;

    public PreviewControllerFactory(PreviewModule module) {
        this.module = module;
    }

    /**
     * Static alternative to the constructor with the same result; the MethodCollector calls around
     * it only bracket the body with a matching pair of trace markers.
     */
    public static PreviewControllerFactory create(PreviewModule module) {
        MethodCollector.i(83510);
        PreviewControllerFactory previewControllerFactory = new PreviewControllerFactory(module);
        MethodCollector.o(83510);
        return previewControllerFactory;
    }

    public static ComposeCallback providePreviewController(PreviewModule module) {
        MethodCollector.i(83511);
        // This message is what the NullPointerException carries when provideBridge returns null.
        ComposeCallback composeCallback = Preconditions.checkNotNull(module.provideBridge(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83511);
        return composeCallback;
    }

    public ComposeCallback getPreviewController() {
        MethodCollector.i(83509);
        ComposeCallback providePreviewController = providePreviewController(this.module);
        MethodCollector.o(83509);
        return providePreviewController;
    }

    @Override
    public Object get() {
        MethodCollector.i(83512);
        ComposeCallback previewController = getPreviewController();
        MethodCollector.o(83512);
        return previewController;
    }
}
