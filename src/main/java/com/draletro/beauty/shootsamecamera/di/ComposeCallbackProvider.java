/*
 * Supplies ComposeCallback to Dagger, taking it from PreviewModule.provideBridge(). get() calls
 * getComposeCallback(), which calls the static provideComposeCallback(module). That method calls
 * provideBridge() and throws if it returns null. Nothing is cached between calls.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供合成回调
 */
public final class ComposeCallbackProvider implements Factory<ComposeCallback>{

    /**
     * The sole source of the callback; fixed when the factory is built.
     */
    private final PreviewModule module;

    public ComposeCallbackProvider(PreviewModule module) {
        this.module = module;
    }

    public static ComposeCallbackProvider create(PreviewModule module) {
        MethodCollector.i(84628);
        ComposeCallbackProvider provider = new ComposeCallbackProvider(module);
        MethodCollector.o(84628);
        return provider;
    }

    @Override
    public ComposeCallback get() {
        MethodCollector.i(84630);
        ComposeCallback data = getComposeCallback();
        MethodCollector.o(84630);
        return data;
    }

    /**
     * The module method called is provideBridge(), not a method named after ComposeCallback; its
     * result must be non-null or NullPointerException is thrown.
     */
    public static ComposeCallback provideComposeCallback(PreviewModule module) {
        MethodCollector.i(84629);
        ComposeCallback data = Preconditions.checkNotNull(module.provideBridge(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84629);
        return data;
    }

    public ComposeCallback getComposeCallback() {
        MethodCollector.i(84627);
        ComposeCallback data = provideComposeCallback(module);
        MethodCollector.o(84627);
        return data;
    }
}
