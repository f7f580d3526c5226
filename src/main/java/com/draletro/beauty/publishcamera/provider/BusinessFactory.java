/*
 * Supplies a BusinessController by forwarding to PublishCameraModule.provideBusinessController.
 * The chain runs from get to getBusinessController to the static proxyProvideBusiness, which holds
 * the only null check. The factory keeps just the module and caches nothing, so each get produces
 * whatever the module returns at that moment.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.business.BusinessController;

/**
 * Dagger factory supplying the {@link BusinessController} from {@link PublishCameraModule}.
 */
public final class BusinessFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  public BusinessFactory(PublishCameraModule module) {
    this.module = module;
  }

  public BusinessController getBusinessController() {
    MethodCollector.i(85268);
    BusinessController result = proxyProvideBusiness(module);
    MethodCollector.o(85268);
    return (result);
  }

  /**
   * Exposes the controller as Object because the raw Factory interface is implemented.
   */
  @Override
  public Object get() {
    MethodCollector.i(85271);
    BusinessController result = getBusinessController();
    MethodCollector.o(85271);
    return (result);
  }

  public static BusinessFactory create(PublishCameraModule module) {
    MethodCollector.i(85269);
    BusinessFactory result = new BusinessFactory(module);
    MethodCollector.o(85269);
    return (result);
  }

  public static BusinessController proxyProvideBusiness(PublishCameraModule instance) {
    MethodCollector.i(85270);
    // A null from the module raises NullPointerException here rather than being returned.
    BusinessController result = dagger.internal.Preconditions.checkNotNull(instance.provideBusinessController(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85270);
    return (result);
  }
}
