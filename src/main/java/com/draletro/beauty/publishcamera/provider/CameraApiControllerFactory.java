/*
 * Produces an ICameraApiController from PublishCameraModule.providePublishPreviewController,
 * feeding it a CameraHandle and a session id taken from two injected providers. get delegates to
 * getCameraApiController, which pulls both values afresh on every call. It hands them to the
 * static proxyProvideCameraApiController, which makes the module call and the null check. No
 * result is stored, so each get returns whatever the module returns for the current handle and id.
 */
package com.draletro.beauty.publishcamera.provider;

import com.bytedance.corecamera.scene.CameraHandle;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.control.ICameraApiController;

/**
 * Dagger factory supplying the {@link ICameraApiController} from {@link PublishCameraModule}.
 */
public final class CameraApiControllerFactory implements dagger.internal.Factory {
  private final PublishCameraModule module;
  private final javax.inject.Provider<CameraHandle> cameraHandle;
  /**
   * Boxed Long that is unboxed to long when passed to the proxy, so a provider returning null
   * would throw NullPointerException there.
   */
  private final javax.inject.Provider<Long> sessionId;

  public CameraApiControllerFactory(PublishCameraModule module,
      javax.inject.Provider<CameraHandle> cameraHandle, javax.inject.Provider<Long> sessionId) {
    this.module = module;
    this.cameraHandle = cameraHandle;
    this.sessionId = sessionId;
  }

  public ICameraApiController getCameraApiController() {
    MethodCollector.i(85216);
    // Arguments evaluate left to right, so cameraHandle.get runs before sessionId.get.
    ICameraApiController result = proxyProvideCameraApiController(module, cameraHandle.get(), sessionId.get());
    MethodCollector.o(85216);
    return (result);
  }

  @Override
  public Object get() {
    MethodCollector.i(85219);
    ICameraApiController result = getCameraApiController();
    MethodCollector.o(85219);
    return (result);
  }

  public static CameraApiControllerFactory create(PublishCameraModule module,
      javax.inject.Provider<CameraHandle> cameraHandle, javax.inject.Provider<Long> sessionId) {
    MethodCollector.i(85217);
    CameraApiControllerFactory result = new CameraApiControllerFactory(module, cameraHandle, sessionId);
    MethodCollector.o(85217);
    return (result);
  }

  public static ICameraApiController proxyProvideCameraApiController(PublishCameraModule instance,
      CameraHandle cameraHandle, long sessionId) {
    MethodCollector.i(85218);
    ICameraApiController result = dagger.internal.Preconditions.checkNotNull(instance.providePublishPreviewController(cameraHandle, sessionId), "Cannot return null from a non-@Nullable @Provides method");
    MethodCollector.o(85218);
    return (result);
  }
}
