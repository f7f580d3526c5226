/*
 * Supplies PreviewStageController to Dagger by way of PreviewModule.provideCommonMc(). get() calls
 * getPreviewStage(), which calls the static providePreviewStage(module). That method asks the
 * module and throws if it gets null. The factory keeps only the module.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供整体预览界面相关控制器
 */
public final class PreviewStageProvider implements Factory<PreviewStageController> {

    /**
     * Never replaced after the constructor; every get() reads it.
     */
    private final PreviewModule module;

    public PreviewStageProvider(PreviewModule module) {
        this.module = module;
    }

    public static PreviewStageProvider create(PreviewModule module) {
        MethodCollector.i(84632);
        PreviewStageProvider provider = new PreviewStageProvider(module);
        MethodCollector.o(84632);
        return provider;
    }

    @Override
    public PreviewStageController get() {
        MethodCollector.i(84634);
        PreviewStageController controller = getPreviewStage();
        MethodCollector.o(84634);
        return controller;
    }

    /**
     * The module method used is provideCommonMc(), not one named after the preview stage; its
     * result must be non-null or NullPointerException is thrown with this message.
     */
    public static PreviewStageController providePreviewStage(PreviewModule module) {
        MethodCollector.i(84633);
        PreviewStageController controller = Preconditions.checkNotNull(module.provideCommonMc(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84633);
        return controller;
    }

    public PreviewStageController getPreviewStage() {
        MethodCollector.i(84631);
        PreviewStageController controller = providePreviewStage(module);
        MethodCollector.o(84631);
        return controller;
    }
}
