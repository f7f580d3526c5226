/*
 * Creates a CameraTypeController by calling PublishCameraModule.provideCameraTypeController.
 * Control flows from get through getCameraTypeController to the static proxyProvideCameraType,
 * which performs the module call and rejects null. The only state is the final module reference,
 * and no result is cached between calls.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;

/**
 * Dagger factory supplying the {@link CameraTypeController} from {@link PublishCameraModule}.
 */
public final class CameraTypeFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;

  public CameraTypeFactory(PublishCameraModule module) {
    this.module = module;
  }

  public CameraTypeController getCameraTypeController() {
    MethodCollector.i(85272);
    CameraTypeController result = proxyProvideCameraType(module);
    MethodCollector.o(85272);
    return (result);
  }

  @Override
  public Object get() {
    MethodCollector.i(85275);
    CameraTypeController result = getCameraTypeController();
    MethodCollector.o(85275);
    return (result);
  }

  /**
   * Static creation path equivalent to the public constructor; both just store the module.
   */
  public static CameraTypeFactory create(PublishCameraModule module) {
    MethodCollector.i(85273);
    CameraTypeFactory result = new CameraTypeFactory(module);
    MethodCollector.o(85273);
    return (result);
  }

  public static CameraTypeController proxyProvideCameraType(PublishCameraModule instance) {
    MethodCollector.i(85274);
    // Throws NullPointerException with the given message when the module yields null.
    CameraTypeController result = dagger.internal.Preconditions.checkNotNull(instance.provideCameraTypeController(), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85274);
    return (result);
  }
}
