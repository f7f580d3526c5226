/*
 * Builds an ICameraApiController for Dagger from PreviewModule and a CameraHandle. Each get() runs
 * getCameraApiController(), which first pulls a CameraHandle from sessionProvider. It then hands
 * that handle and the module to the static provideCameraApiController(), which asks the module and
 * rejects null. Neither the handle nor the controller is kept here.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.corecamera.scene.CameraHandle;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * 拍同款，提供底层相机控制API
 */
public final class CameraApiControllerProvider implements Factory<ICameraApiController> {

    private final PreviewModule module;
    /**
     * Read anew on every getCameraApiController() call, so the handle used is whatever this
     * provider returns at that moment.
     */
    private final Provider<CameraHandle> sessionProvider;

    public CameraApiControllerProvider(PreviewModule module, Provider<CameraHandle> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    public static CameraApiControllerProvider create(PreviewModule module, Provider<CameraHandle> sessionProvider) {
        MethodCollector.i(84612);
        CameraApiControllerProvider provider = new CameraApiControllerProvider(module, sessionProvider);
        MethodCollector.o(84612);
        return provider;
    }

    @Override
    public ICameraApiController get() {
        MethodCollector.i(84614);
        ICameraApiController controller = getCameraApiController();
        MethodCollector.o(84614);
        return controller;
    }

    /**
     * Only the result is null-checked; session goes to module.provideCameraApiController() exactly
     * as given.
     */
    public static ICameraApiController provideCameraApiController(PreviewModule module, CameraHandle session) {
        MethodCollector.i(84613);
        ICameraApiController
                controller = Preconditions.checkNotNull(module.provideCameraApiController(session), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84613);
        return controller;
    }

    public ICameraApiController getCameraApiController() {
        MethodCollector.i(84611);
        // sessionProvider.get() runs before the module is asked, so a failure there stops the call
        // before any controller is made.
        ICameraApiController controller = provideCameraApiController(module, sessionProvider.get());
        MethodCollector.o(84611);
        return controller;
    }
}
