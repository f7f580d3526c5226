/*
 * Supplies a PreviewStageController to Dagger from PreviewModule.providePreviewStage. The static
 * providePreviewTouchHandler calls the module and null-checks the value. getPreviewTouchHandler
 * and get() reach it with the module captured by the constructor or create, so every request asks
 * the module again.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.base.PreviewStageController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewTouchHandlerFactory implements Factory {
    /**
     * Final and set once, so a factory never switches modules.
     */
    private final PreviewModule module;

    public PreviewTouchHandlerFactory(PreviewModule module) {
        this.module = module;
    }

    public static PreviewTouchHandlerFactory create(PreviewModule module) {
        MethodCollector.i(83514);
        PreviewTouchHandlerFactory previewTouchHandlerFactory = new PreviewTouchHandlerFactory(module);
        MethodCollector.o(83514);
        return previewTouchHandlerFactory;
    }

    public static PreviewStageController providePreviewTouchHandler(PreviewModule module) {
        MethodCollector.i(83515);
        // Returns the module's PreviewStageController, or throws a NullPointerException with this
        // message if it is null.
        PreviewStageController previewStageController = Preconditions.checkNotNull(module.providePreviewStage(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83515);
        return previewStageController;
    }

    public PreviewStageController getPreviewTouchHandler() {
        MethodCollector.i(83513);
        PreviewStageController providePreviewTouchHandler = providePreviewTouchHandler(this.module);
        MethodCollector.o(83513);
        return providePreviewTouchHandler;
    }

    /**
     * Raw Factory gives an Object return; the value is that PreviewStageController.
     */
    @Override
    public Object get() {
        MethodCollector.i(83516);
        PreviewStageController previewTouchHandler = getPreviewTouchHandler();
        MethodCollector.o(83516);
        return previewTouchHandler;
    }
}
