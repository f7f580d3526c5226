/*
 * Obtains a ComposeCallback from PublishCameraModule.provideComposeCallback each time it is asked.
 * get forwards to getComposeCallback, which forwards to the static proxyProvideComposeCallback;
 * that method alone calls the module and enforces a non-null result. The factory holds only the
 * module, so it never reuses an earlier callback itself.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;

/**
 * Dagger factory supplying the {@link ComposeCallback} from {@link PublishCameraModule}.
 */
public final class ComposeCallbackFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  public ComposeCallbackFactory(PublishCameraModule module) {
    this.module = module;
  }

  public ComposeCallback getComposeCallback() {
    MethodCollector.i(85240);
    ComposeCallback result = proxyProvideComposeCallback(module);
    MethodCollector.o(85240);
    return (result);
  }

  /**
   * Typed Object to match the raw Factory interface.
   */
  @Override
  public Object get() {
    MethodCollector.i(85243);
    ComposeCallback result = getComposeCallback();
    MethodCollector.o(85243);
    return (result);
  }

  public static ComposeCallbackFactory create(PublishCameraModule module) {
    MethodCollector.i(85241);
    ComposeCallbackFactory result = new ComposeCallbackFactory(module);
    MethodCollector.o(85241);
    return (result);
  }

  public static ComposeCallback proxyProvideComposeCallback(PublishCameraModule instance) {
    MethodCollector.i(85242);
    // A null callback from the module fails here with NullPointerException.
    ComposeCallback result = dagger.internal.Preconditions.checkNotNull(instance.provideComposeCallback(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85242);
    return (result);
  }
}
