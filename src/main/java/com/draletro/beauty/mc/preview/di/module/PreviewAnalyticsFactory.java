/*
 * Supplies an AssistSceneController to Dagger by calling provideMiscAction on a CameraModule. The
 * static create builds the factory, and providePreviewAnalytics makes the module call and
 * null-checks it. getPreviewAnalytics and get() both route through it with the stored module, so
 * no instance is kept between calls.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.assist.AssistSceneController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewAnalyticsFactory implements Factory {
    private final CameraModule module;

    public PreviewAnalyticsFactory(CameraModule module) {
        this.module = module;
    }

    public static PreviewAnalyticsFactory create(CameraModule module) {
        MethodCollector.i(83534);
        PreviewAnalyticsFactory previewAnalyticsFactory = new PreviewAnalyticsFactory(module);
        MethodCollector.o(83534);
        return previewAnalyticsFactory;
    }

    public static AssistSceneController providePreviewAnalytics(CameraModule module) {
        MethodCollector.i(83535);
        // A null from provideMiscAction raises a NullPointerException carrying this message
        // instead of being handed on to the injection site.
        AssistSceneController assistSceneController = Preconditions.checkNotNull(module.provideMiscAction(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83535);
        return assistSceneController;
    }

    public AssistSceneController getPreviewAnalytics() {
        MethodCollector.i(83533);
        AssistSceneController providePreviewAnalytics = providePreviewAnalytics(this.module);
        MethodCollector.o(83533);
        return providePreviewAnalytics;
    }

    /**
     * Declared as Object because Factory is used without a type argument; callers cast the result
     * to AssistSceneController.
     */
    @Override
    public Object get() {
        MethodCollector.i(83536);
        AssistSceneController previewAnalytics = getPreviewAnalytics();
        MethodCollector.o(83536);
        return previewAnalytics;
    }
}
