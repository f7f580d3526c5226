/*
 * Wraps PreviewModule.provideAutoTestFeature as a Dagger factory for AutoTestController. The
 * static providePreviewAutoTest holds the only real logic, a null check on the module's result.
 * The constructor, create, getPreviewAutoTest and get() only carry the stored module to it.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.autotest.AutoTestController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Draws from PreviewModule; every get asks it again for the AutoTestController.
 */
public final class PreviewAutoTestFactory implements Factory {
    private final PreviewModule component;

    public PreviewAutoTestFactory(PreviewModule previewComponent) {
        this.component = previewComponent;
    }

    public static PreviewAutoTestFactory create(PreviewModule previewComponent) {
        MethodCollector.i(83467);
        PreviewAutoTestFactory previewAutoTestFactory = new PreviewAutoTestFactory(previewComponent);
        MethodCollector.o(83467);
        return previewAutoTestFactory;
    }

    public static AutoTestController providePreviewAutoTest(PreviewModule previewComponent) {
        MethodCollector.i(83468);
        // Throws NullPointerException with this message when the module yields null, so a null is
        // reported here instead of being injected.
        AutoTestController autoTestController = Preconditions.checkNotNull(previewComponent.provideAutoTestFeature(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83468);
        return autoTestController;
    }

    public AutoTestController getPreviewAutoTest() {
        MethodCollector.i(83466);
        AutoTestController providePreviewAutoTest = providePreviewAutoTest(this.component);
        MethodCollector.o(83466);
        return providePreviewAutoTest;
    }

    /**
     * Raw Factory means the return type is Object; the value is the AutoTestController from
     * getPreviewAutoTest.
     */
    @Override
    public Object get() {
        MethodCollector.i(83469);
        AutoTestController previewAutoTest = getPreviewAutoTest();
        MethodCollector.o(83469);
        return previewAutoTest;
    }
}
