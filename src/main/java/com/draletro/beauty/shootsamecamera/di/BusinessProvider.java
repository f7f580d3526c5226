/*
 * Gives Dagger a BusinessController built by PreviewModule. The chain runs get() to getBusiness()
 * to the static provideBusiness(), which calls module.provideBusiness() and checks the result
 * before returning it. The factory holds only the module and makes no object of its own.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.business.BusinessController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供预览业务控制器
 */
public final class BusinessProvider implements Factory<BusinessController> {

    private final PreviewModule module;

    /**
     * A null module is stored as is and only surfaces as a NullPointerException on the first
     * get().
     */
    public BusinessProvider(PreviewModule module) {
        this.module = module;
    }

    public static BusinessProvider create(PreviewModule module) {
        MethodCollector.i(84668);
        BusinessProvider provider = new BusinessProvider(module);
        MethodCollector.o(84668);
        return provider;
    }

    @Override
    public BusinessController get() {
        MethodCollector.i(84670);
        BusinessController controller = getBusiness();
        MethodCollector.o(84670);
        return controller;
    }

    /**
     * Returns the module's object unchanged, or throws NullPointerException with the stated
     * message if the module returned null.
     */
    public static BusinessController provideBusiness(PreviewModule module) {
        MethodCollector.i(84669);
        BusinessController controller = Preconditions.checkNotNull(module.provideBusiness(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84669);
        return controller;
    }

    public BusinessController getBusiness() {
        MethodCollector.i(84667);
        BusinessController controller = provideBusiness(module);
        MethodCollector.o(84667);
        return controller;
    }
}
