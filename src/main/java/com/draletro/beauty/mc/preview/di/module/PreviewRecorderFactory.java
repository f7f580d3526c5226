/*
 * Dagger factory returning the ExposureController built by PreviewModule.provideExposure. create
 * or the constructor stores the module. get() calls getPreviewRecorder, which passes that module
 * to the static providePreviewRecorder for the call and a null check. No result is kept, so
 * repeated get() calls reach the module again.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.exposure.ExposureController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewRecorderFactory implements Factory {
    private final PreviewModule module;

    public PreviewRecorderFactory(PreviewModule module) {
        this.module = module;
    }

    public static PreviewRecorderFactory create(PreviewModule module) {
        MethodCollector.i(83498);
        PreviewRecorderFactory previewRecorderFactory = new PreviewRecorderFactory(module);
        MethodCollector.o(83498);
        return previewRecorderFactory;
    }

    public static ExposureController providePreviewRecorder(PreviewModule module) {
        MethodCollector.i(83499);
        // A null result raises a NullPointerException with this message instead of being returned.
        ExposureController exposureController = Preconditions.checkNotNull(module.provideExposure(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83499);
        return exposureController;
    }

    public ExposureController getPreviewRecorder() {
        MethodCollector.i(83497);
        ExposureController providePreviewRecorder = providePreviewRecorder(this.module);
        MethodCollector.o(83497);
        return providePreviewRecorder;
    }

    /**
     * The Object return type stems from the raw Factory; cast the result to ExposureController.
     */
    @Override
    public Object get() {
        MethodCollector.i(83500);
        ExposureController previewRecorder = getPreviewRecorder();
        MethodCollector.o(83500);
        return previewRecorder;
    }
}
