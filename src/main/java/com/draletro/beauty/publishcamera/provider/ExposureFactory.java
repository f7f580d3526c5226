/*
 * Yields an ExposureController taken from PublishCameraModule.provideExposureController. The call
 * path is get, then getExposureController, then the static proxyProvideExposure, where the module
 * is invoked and a null result is refused. Only the module is stored and nothing is cached, so
 * every get goes back to the module.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.exposure.ExposureController;

/**
 * Dagger factory supplying the {@link ExposureController} from {@link PublishCameraModule}.
 */
public final class ExposureFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  public ExposureFactory(PublishCameraModule module) {
    this.module = module;
  }

  public ExposureController getExposureController() {
    MethodCollector.i(85228);
    ExposureController result = proxyProvideExposure(module);
    MethodCollector.o(85228);
    return (result);
  }

  /**
   * Declared as Object since the raw Factory interface is implemented.
   */
  @Override
  public Object get() {
    MethodCollector.i(85231);
    ExposureController result = getExposureController();
    MethodCollector.o(85231);
    return (result);
  }

  public static ExposureFactory create(PublishCameraModule module) {
    MethodCollector.i(85229);
    ExposureFactory result = new ExposureFactory(module);
    MethodCollector.o(85229);
    return (result);
  }

  public static ExposureController proxyProvideExposure(PublishCameraModule instance) {
    MethodCollector.i(85230);
    // Null from the module triggers NullPointerException instead of a return.
    ExposureController result = dagger.internal.Preconditions.checkNotNull(instance.provideExposureController(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85230);
    return (result);
  }
}
