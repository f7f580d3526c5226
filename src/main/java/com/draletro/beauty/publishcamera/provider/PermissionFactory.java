/*
 * Returns a PermissionController produced by PublishCameraModule.providePermissionController. The
 * path runs from get to getPermissionController to the static proxyProvidePermission, which calls
 * the module and refuses null. The class stores only the module and keeps no earlier result, so
 * each get hits the module afresh.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;

/**
 * Dagger factory supplying the {@link PermissionController} from {@link PublishCameraModule}.
 */
public final class PermissionFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  public PermissionFactory(PublishCameraModule module) {
    this.module = module;
  }

  public PermissionController getPermissionController() {
    MethodCollector.i(85248);
    PermissionController result = proxyProvidePermission(module);
    MethodCollector.o(85248);
    return (result);
  }

  /**
   * Object is returned because the raw Factory get is overridden.
   */
  @Override
  public Object get() {
    MethodCollector.i(85251);
    PermissionController result = getPermissionController();
    MethodCollector.o(85251);
    return (result);
  }

  public static PermissionFactory create(PublishCameraModule module) {
    MethodCollector.i(85249);
    PermissionFactory result = new PermissionFactory(module);
    MethodCollector.o(85249);
    return (result);
  }

  public static PermissionController proxyProvidePermission(PublishCameraModule instance) {
    MethodCollector.i(85250);
    // A null controller from the module ends in NullPointerException with this message.
    PermissionController result = dagger.internal.Preconditions.checkNotNull(instance.providePermissionController(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85250);
    return (result);
  }
}
