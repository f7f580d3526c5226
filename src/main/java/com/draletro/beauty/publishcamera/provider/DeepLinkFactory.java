/*
 * Returns a ChildEventHandler built by PublishCameraModule.provideChildEventHandler. get passes
 * through getChildEventHandler to the static proxyProvideDeepLink, which makes the module call and
 * null-checks it. Apart from the module reference no state is kept, so each request reaches the
 * module again.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;

/**
 * Dagger factory supplying the {@link ChildEventHandler} from {@link PublishCameraModule}.
 */
public final class DeepLinkFactory implements dagger.internal.Factory {
  /**
   * Set once in the constructor and never changed; every lookup goes through it.
   */
  private final PublishCameraModule module;

  public DeepLinkFactory(PublishCameraModule module) {
    this.module = module;
  }

  public ChildEventHandler getChildEventHandler() {
    MethodCollector.i(85252);
    ChildEventHandler result = proxyProvideDeepLink(module);
    MethodCollector.o(85252);
    return (result);
  }

  @Override
  public Object get() {
    MethodCollector.i(85255);
    ChildEventHandler result = getChildEventHandler();
    MethodCollector.o(85255);
    return (result);
  }

  public static DeepLinkFactory create(PublishCameraModule module) {
    MethodCollector.i(85253);
    DeepLinkFactory result = new DeepLinkFactory(module);
    MethodCollector.o(85253);
    return (result);
  }

  public static ChildEventHandler proxyProvideDeepLink(PublishCameraModule instance) {
    MethodCollector.i(85254);
    // If the module returns null, NullPointerException is thrown with this message.
    ChildEventHandler result = dagger.internal.Preconditions.checkNotNull(instance.provideChildEventHandler(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85254);
    return (result);
  }
}
