/*
 * Supplies a ChildEventHandler built by PreviewModule. A Dagger get() runs getChildEventHandler(),
 * which passes the module to the static provideChildEventHandler(). That method obtains the
 * handler from module.provideChildEventHandler() and refuses null. The factory keeps no handler,
 * so each get() asks the module again.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供事件处理控制器
 */
public final class ChildEventHandlerProvider implements Factory<ChildEventHandler> {

    /**
     * Set once in the constructor and read by getChildEventHandler() on every call.
     */
    private final PreviewModule module;

    public ChildEventHandlerProvider(PreviewModule module) {
        this.module = module;
    }

    public static ChildEventHandlerProvider create(PreviewModule module) {
        MethodCollector.i(84636);
        ChildEventHandlerProvider provider = new ChildEventHandlerProvider(module);
        MethodCollector.o(84636);
        return provider;
    }

    @Override
    public ChildEventHandler get() {
        MethodCollector.i(84638);
        ChildEventHandler handler = getChildEventHandler();
        MethodCollector.o(84638);
        return handler;
    }

    /**
     * Callable without a factory instance; either returns a non-null handler or throws
     * NullPointerException with the message shown.
     */
    public static ChildEventHandler provideChildEventHandler(PreviewModule module) {
        MethodCollector.i(84637);
        ChildEventHandler handler = Preconditions.checkNotNull(module.provideChildEventHandler(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84637);
        return handler;
    }

    public ChildEventHandler getChildEventHandler() {
        MethodCollector.i(84635);
        ChildEventHandler handler = provideChildEventHandler(module);
        MethodCollector.o(84635);
        return handler;
    }
}
