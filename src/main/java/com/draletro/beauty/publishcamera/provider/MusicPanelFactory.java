/*
 * Provides a MusicPanel sourced from PublishCameraModule.provideMusicController. Requests go from
 * get to getMusicPanel to the static proxyProvideMusicPanel, which alone calls the module and
 * verifies the result is not null. Nothing but the module is retained, so no panel is reused by
 * this class.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;

/**
 * Dagger factory supplying the {@link MusicPanel} from {@link PublishCameraModule}.
 */
public final class MusicPanelFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  public MusicPanelFactory(PublishCameraModule module) {
    this.module = module;
  }

  public MusicPanel getMusicPanel() {
    MethodCollector.i(85276);
    MusicPanel result = proxyProvideMusicPanel(module);
    MethodCollector.o(85276);
    return (result);
  }

  /**
   * Object return type follows the raw Factory interface.
   */
  @Override
  public Object get() {
    MethodCollector.i(85279);
    MusicPanel result = getMusicPanel();
    MethodCollector.o(85279);
    return (result);
  }

  public static MusicPanelFactory create(PublishCameraModule module) {
    MethodCollector.i(85277);
    MusicPanelFactory result = new MusicPanelFactory(module);
    MethodCollector.o(85277);
    return (result);
  }

  public static MusicPanel proxyProvideMusicPanel(PublishCameraModule instance) {
    MethodCollector.i(85278);
    // Throws NullPointerException if the module hands back null.
    MusicPanel result = dagger.internal.Preconditions.checkNotNull(instance.provideMusicController(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85278);
    return (result);
  }
}
