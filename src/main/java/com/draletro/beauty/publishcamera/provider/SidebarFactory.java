/*
 * Provides a SideBarController from PublishCameraModule.provideSidebarController. get passes to
 * getSideBarController and then to the static proxyProvideSidebar, where the module call and the
 * non-null check happen. The module is the only stored state and no controller is cached, so each
 * get asks the module again.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Dagger factory supplying the {@link SideBarController} from {@link PublishCameraModule}.
 */
public final class SidebarFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  public SidebarFactory(PublishCameraModule module) {
    this.module = module;
  }

  public SideBarController getSideBarController() {
    MethodCollector.i(85280);
    SideBarController result = proxyProvideSidebar(module);
    MethodCollector.o(85280);
    return (result);
  }

  /**
   * Object return fits the raw Factory interface.
   */
  @Override
  public Object get() {
    MethodCollector.i(85283);
    SideBarController result = getSideBarController();
    MethodCollector.o(85283);
    return (result);
  }

  public static SidebarFactory create(PublishCameraModule module) {
    MethodCollector.i(85281);
    SidebarFactory result = new SidebarFactory(module);
    MethodCollector.o(85281);
    return (result);
  }

  public static SideBarController proxyProvideSidebar(PublishCameraModule instance) {
    MethodCollector.i(85282);
    // Null from the module becomes a NullPointerException with this message.
    SideBarController result = dagger.internal.Preconditions.checkNotNull(instance.provideSidebarController(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85282);
    return (result);
  }
}
