/*
 * Supplies AutoTestController to Dagger from PreviewModule. get() goes through getAutoTest() to
 * the static provideAutoTest(), and only that last step touches the module and checks for null. No
 * instance is kept, so whether repeated get() calls share one controller is up to the module.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.autotest.AutoTestController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，自动测试控制器
 */
public final class AutoTestProvider implements Factory<AutoTestController> {

    private final PreviewModule module;

    /**
     * The module is not checked here; a null module fails only later, when get() reaches
     * module.provideAutoTest().
     */
    public AutoTestProvider(PreviewModule module) {
        this.module = module;
    }

    public static AutoTestProvider create(PreviewModule module) {
        MethodCollector.i(84664);
        AutoTestProvider provider = new AutoTestProvider(module);
        MethodCollector.o(84664);
        return provider;
    }

    @Override
    public AutoTestController get() {
        MethodCollector.i(84666);
        AutoTestController controller = getAutoTest();
        MethodCollector.o(84666);
        return controller;
    }

    public static AutoTestController provideAutoTest(PreviewModule module) {
        MethodCollector.i(84665);
        AutoTestController controller = Preconditions.checkNotNull(module.provideAutoTest(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84665);
        return controller;
    }

    /**
     * Each method calls MethodCollector.i before its work and MethodCollector.o after it, with the
     * same id both times.
     */
    public AutoTestController getAutoTest() {
        MethodCollector.i(84663);
        AutoTestController controller = provideAutoTest(module);
        MethodCollector.o(84663);
        return controller;
    }
}
