/*
 * Hands Dagger the ExposureController made by PreviewModule. get() goes to getExposure(), then to
 * the static provideExposure(module), which calls module.provideExposure() and null-checks it. The
 * factory itself keeps only the module reference.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.exposure.ExposureController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供曝光控制器
 */
public final class ExposureProvider implements Factory<ExposureController> {

    /**
     * Never reassigned; every get() reads it through getExposure().
     */
    private final PreviewModule module;

    public ExposureProvider(PreviewModule module) {
        this.module = module;
    }

    public static ExposureProvider create(PreviewModule module) {
        MethodCollector.i(84652);
        ExposureProvider provider = new ExposureProvider(module);
        MethodCollector.o(84652);
        return provider;
    }

    @Override
    public ExposureController get() {
        MethodCollector.i(84654);
        ExposureController controller = getExposure();
        MethodCollector.o(84654);
        return controller;
    }

    /**
     * Throws NullPointerException with this message when the module yields null, so a non-null
     * controller is the only normal result.
     */
    public static ExposureController provideExposure(PreviewModule module) {
        MethodCollector.i(84653);
        ExposureController controller = Preconditions.checkNotNull(module.provideExposure(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84653);
        return controller;
    }

    /**
     * Each get() repeats this whole path, so two calls return the same object only if the module
     * returns the same one.
     */
    public ExposureController getExposure() {
        MethodCollector.i(84651);
        ExposureController controller = provideExposure(module);
        MethodCollector.o(84651);
        return controller;
    }
}
