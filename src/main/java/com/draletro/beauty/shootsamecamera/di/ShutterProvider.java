/*
 * Hands Dagger the ShutterController that PreviewModule creates. get() calls getShutter(), which
 * calls the static provideShutter(module). That method asks the module and throws if the answer is
 * null. The module is the only state, so each get() runs the whole chain again.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供快门控制器
 */
public final class ShutterProvider implements Factory<ShutterController> {

    /**
     * Fixed at construction; never reassigned.
     */
    private final PreviewModule module;

    public ShutterProvider(PreviewModule module) {
        this.module = module;
    }

    public static ShutterProvider create(PreviewModule module) {
        MethodCollector.i(84620);
        ShutterProvider provider = new ShutterProvider(module);
        MethodCollector.o(84620);
        return provider;
    }

    @Override
    public ShutterController get() {
        MethodCollector.i(84622);
        ShutterController controller = getShutter();
        MethodCollector.o(84622);
        return controller;
    }

    /**
     * Returns the module's controller unchanged, or throws NullPointerException with this message
     * when the module returns null.
     */
    public static ShutterController provideShutter(PreviewModule module) {
        MethodCollector.i(84621);
        ShutterController controller = Preconditions.checkNotNull(module.provideShutter(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84621);
        return controller;
    }

    public ShutterController getShutter() {
        MethodCollector.i(84619);
        ShutterController controller = provideShutter(module);
        MethodCollector.o(84619);
        return controller;
    }
}
