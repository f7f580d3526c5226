/*
 * Supplies the ReportListener from PreviewModule to Dagger. get() delegates to getReport(), which
 * calls the static provideReport(module). That method calls module.provideReport() and null-checks
 * the result. No listener is stored here.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.report.ReportListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供上报监听器
 */
public final class ReportProvider implements Factory<ReportListener> {

    /**
     * The only state; fixed at construction.
     */
    private final PreviewModule module;

    public ReportProvider(PreviewModule module) {
        this.module = module;
    }

    public static ReportProvider create(PreviewModule module) {
        MethodCollector.i(84640);
        ReportProvider provider = new ReportProvider(module);
        MethodCollector.o(84640);
        return provider;
    }

    @Override
    public ReportListener get() {
        MethodCollector.i(84642);
        ReportListener report = getReport();
        MethodCollector.o(84642);
        return report;
    }

    /**
     * Returns a non-null listener or throws NullPointerException with the given message.
     */
    public static ReportListener provideReport(PreviewModule module) {
        MethodCollector.i(84641);
        ReportListener report = Preconditions.checkNotNull(module.provideReport(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84641);
        return report;
    }

    /**
     * Runs the full chain on every call, so repeated calls share a listener only if the module
     * does.
     */
    public ReportListener getReport() {
        MethodCollector.i(84639);
        ReportListener report = provideReport(module);
        MethodCollector.o(84639);
        return report;
    }
}
