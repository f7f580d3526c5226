/*
 * Supplies a ShutterController from PublishCameraModule.provideShutterController. get leads to
 * getShutterController and then to the static proxyProvideShutter, which is the only place the
 * module is called and its result null-checked. Holding just the module, the class hands out
 * whatever the module returns on each call.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.shutter.ShutterController;

/**
 * Dagger factory supplying the {@link ShutterController} from {@link PublishCameraModule}.
 */
public final class ShutterFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  public ShutterFactory(PublishCameraModule module) {
    this.module = module;
  }

  public ShutterController getShutterController() {
    MethodCollector.i(85224);
    ShutterController result = proxyProvideShutter(module);
    MethodCollector.o(85224);
    return (result);
  }

  /**
   * Returns Object as required by the raw Factory interface.
   */
  @Override
  public Object get() {
    MethodCollector.i(85227);
    ShutterController result = getShutterController();
    MethodCollector.o(85227);
    return (result);
  }

  public static ShutterFactory create(PublishCameraModule module) {
    MethodCollector.i(85225);
    ShutterFactory result = new ShutterFactory(module);
    MethodCollector.o(85225);
    return (result);
  }

  public static ShutterController proxyProvideShutter(PublishCameraModule instance) {
    MethodCollector.i(85226);
    // A null from the module raises NullPointerException with this message.
    ShutterController result = dagger.internal.Preconditions.checkNotNull(instance.provideShutterController(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85226);
    return (result);
  }
}
