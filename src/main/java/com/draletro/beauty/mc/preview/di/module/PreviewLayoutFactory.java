/*
 * Dagger factory that yields the ReportListener from PreviewModule.provideReport. Requests go from
 * get() to getPreviewLayout to the static providePreviewLayout, which calls the module and
 * null-checks what it returns. The module is fixed at construction and nothing is cached.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.report.ReportListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewLayoutFactory implements Factory {
    private final PreviewModule module;

    public PreviewLayoutFactory(PreviewModule module) {
        this.module = module;
    }

    public static PreviewLayoutFactory create(PreviewModule module) {
        MethodCollector.i(83526);
        PreviewLayoutFactory previewLayoutFactory = new PreviewLayoutFactory(module);
        MethodCollector.o(83526);
        return previewLayoutFactory;
    }

    public static ReportListener providePreviewLayout(PreviewModule module) {
        MethodCollector.i(83527);
        // checkNotNull throws a NullPointerException with this message when provideReport gives
        // null, so this never returns a null ReportListener.
        ReportListener reportElement = Preconditions.checkNotNull(module.provideReport(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83527);
        return reportElement;
    }

    public ReportListener getPreviewLayout() {
        MethodCollector.i(83525);
        ReportListener providePreviewLayout = providePreviewLayout(this.module);
        MethodCollector.o(83525);
        return providePreviewLayout;
    }

    /**
     * Raw Factory forces the Object return type; callers cast the result to ReportListener.
     */
    @Override
    public Object get() {
        MethodCollector.i(83528);
        ReportListener previewLayout = getPreviewLayout();
        MethodCollector.o(83528);
        return previewLayout;
    }
}
