/*
 * Gives Dagger the OperationLifecycle that PreviewModule provides. get() runs getOperation(),
 * which calls the static provideOperation(module). That last method asks the module and checks for
 * null. The factory holds no lifecycle object of its own.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.operation.OperationLifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供操作项生命周期
 */
public final class OperationProvider implements Factory<OperationLifecycle> {

    private final PreviewModule module;

    /**
     * The module is not validated here; a null one fails on the first get().
     */
    public OperationProvider(PreviewModule module) {
        this.module = module;
    }

    public static OperationProvider create(PreviewModule module) {
        MethodCollector.i(84676);
        OperationProvider provider = new OperationProvider(module);
        MethodCollector.o(84676);
        return provider;
    }

    @Override
    public OperationLifecycle get() {
        MethodCollector.i(84678);
        OperationLifecycle lifecycle = getOperation();
        MethodCollector.o(84678);
        return lifecycle;
    }

    /**
     * A null from module.provideOperation() becomes a NullPointerException with the stated
     * message.
     */
    public static OperationLifecycle provideOperation(PreviewModule module) {
        MethodCollector.i(84677);
        OperationLifecycle lifecycle = Preconditions.checkNotNull(module.provideOperation(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84677);
        return lifecycle;
    }

    /**
     * Each method passes the same id to MethodCollector.i and MethodCollector.o around its work.
     */
    public OperationLifecycle getOperation() {
        MethodCollector.i(84675);

        OperationLifecycle lifecycle = provideOperation(module);
        MethodCollector.o(84675);
        return lifecycle;
    }
}
