/*
 * Provides a ChildEventHandler to Dagger, taken from PreviewModule.provideDeepLink. The static
 * providePreviewFilter calls the module and null-checks the result. getPreviewFilter and get()
 * reach it with the module stored at construction, so each request asks the module anew.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewFilterFactory implements Factory {
    private final PreviewModule module;

    public PreviewFilterFactory(PreviewModule module) {
        this.module = module;
    }

    public static PreviewFilterFactory create(PreviewModule module) {
        MethodCollector.i(83522);
        PreviewFilterFactory previewFilterFactory = new PreviewFilterFactory(module);
        MethodCollector.o(83522);
        return previewFilterFactory;
    }

    public static ChildEventHandler providePreviewFilter(PreviewModule module) {
        MethodCollector.i(83523);
        // A null from provideDeepLink becomes a NullPointerException with this message.
        ChildEventHandler childEventHandler = Preconditions.checkNotNull(module.provideDeepLink(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83523);
        return childEventHandler;
    }

    public ChildEventHandler getPreviewFilter() {
        MethodCollector.i(83521);
        ChildEventHandler providePreviewFilter = providePreviewFilter(this.module);
        MethodCollector.o(83521);
        return providePreviewFilter;
    }

    /**
     * Object is returned because Factory is raw here; the value is a non-null ChildEventHandler.
     */
    @Override
    public Object get() {
        MethodCollector.i(83524);
        ChildEventHandler previewFilter = getPreviewFilter();
        MethodCollector.o(83524);
        return previewFilter;
    }
}
