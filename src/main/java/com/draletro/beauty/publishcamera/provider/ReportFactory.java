/*
 * Fetches a ReportListener from PublishCameraModule.provideReportListener. get routes through
 * getReportListener into the static proxyProvideReport, which both calls the module and rejects a
 * null result. Because only the module is held, every get is a new module call.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.report.ReportListener;

/**
 * Dagger factory supplying the {@link ReportListener} from {@link PublishCameraModule}.
 */
public final class ReportFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  public ReportFactory(PublishCameraModule module) {
    this.module = module;
  }

  public ReportListener getReportListener() {
    MethodCollector.i(85256);
    ReportListener result = proxyProvideReport(module);
    MethodCollector.o(85256);
    return (result);
  }

  /**
   * Typed as Object for the raw Factory interface.
   */
  @Override
  public Object get() {
    MethodCollector.i(85259);
    ReportListener result = getReportListener();
    MethodCollector.o(85259);
    return (result);
  }

  public static ReportFactory create(PublishCameraModule module) {
    MethodCollector.i(85257);
    ReportFactory result = new ReportFactory(module);
    MethodCollector.o(85257);
    return (result);
  }

  public static ReportListener proxyProvideReport(PublishCameraModule instance) {
    MethodCollector.i(85258);
    // If the module gives null, NullPointerException is thrown with this message.
    ReportListener result = dagger.internal.Preconditions.checkNotNull(instance.provideReportListener(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85258);
    return (result);
  }
}
