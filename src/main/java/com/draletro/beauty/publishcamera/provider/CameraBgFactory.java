/*
 * Hands out CameraBgController instances obtained from
 * PublishCameraModule.provideCameraBgController. get calls getCameraBgController, which calls the
 * static proxyProvideCameraBg; only that last step touches the module and checks the result for
 * null. Nothing is kept besides the module, so repeated get calls each go back to it.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;

/**
 * Dagger factory supplying the {@link CameraBgController} from {@link PublishCameraModule}.
 */
public final class CameraBgFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  public CameraBgFactory(PublishCameraModule module) {
    this.module = module;
  }

  public CameraBgController getCameraBgController() {
    MethodCollector.i(85236);
    CameraBgController result = proxyProvideCameraBg(module);
    MethodCollector.o(85236);
    return (result);
  }

  /**
   * Returns Object because it overrides the raw Factory get.
   */
  @Override
  public Object get() {
    MethodCollector.i(85239);
    CameraBgController result = getCameraBgController();
    MethodCollector.o(85239);
    return (result);
  }

  public static CameraBgFactory create(PublishCameraModule module) {
    MethodCollector.i(85237);
    CameraBgFactory result = new CameraBgFactory(module);
    MethodCollector.o(85237);
    return (result);
  }

  public static CameraBgController proxyProvideCameraBg(PublishCameraModule instance) {
    MethodCollector.i(85238);
    // Null from the module becomes a NullPointerException carrying this message.
    CameraBgController result = dagger.internal.Preconditions.checkNotNull(instance.provideCameraBgController(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85238);
    return (result);
  }
}
