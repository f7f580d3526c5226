/*
 * Gives out a FilterPanelController from PublishCameraModule.provideFilterPanelController. get
 * defers to getFilterPanelController, which defers to the static proxyProvidePanel for the module
 * call and the null check. The module is the sole state and results are not cached, so two get
 * calls mean two module calls.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;

/**
 * Dagger factory supplying the {@link FilterPanelController} from {@link PublishCameraModule}.
 */
public final class PanelFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  public PanelFactory(PublishCameraModule module) {
    this.module = module;
  }

  public FilterPanelController getFilterPanelController() {
    MethodCollector.i(85264);
    FilterPanelController result = proxyProvidePanel(module);
    MethodCollector.o(85264);
    return (result);
  }

  @Override
  public Object get() {
    MethodCollector.i(85267);
    FilterPanelController result = getFilterPanelController();
    MethodCollector.o(85267);
    return (result);
  }

  /**
   * Static alternative to the constructor that just stores the module.
   */
  public static PanelFactory create(PublishCameraModule module) {
    MethodCollector.i(85265);
    PanelFactory result = new PanelFactory(module);
    MethodCollector.o(85265);
    return (result);
  }

  public static FilterPanelController proxyProvidePanel(PublishCameraModule instance) {
    MethodCollector.i(85266);
    // Null from the module is turned into NullPointerException with this text.
    FilterPanelController result = dagger.internal.Preconditions.checkNotNull(instance.provideFilterPanelController(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85266);
    return (result);
  }
}
