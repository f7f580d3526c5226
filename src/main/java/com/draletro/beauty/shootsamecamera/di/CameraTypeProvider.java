/*
 * Gives Dagger the CameraTypeController from PreviewModule. get() calls getCameraType(), which
 * calls the static provideCameraType(module). That last method is the only place the module is
 * asked and the only null check. Results are not stored, so any sharing of one controller across
 * calls depends on the module.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供相机类型控制器
 */
public final class CameraTypeProvider implements Factory<CameraTypeController> {

    private final PreviewModule module;

    /**
     * No argument check; a null module is caught only when provideCameraType() dereferences it.
     */
    public CameraTypeProvider(PreviewModule module) {
        this.module = module;
    }

    public static CameraTypeProvider create(PreviewModule module) {
        MethodCollector.i(84616);
        CameraTypeProvider provider = new CameraTypeProvider(module);
        MethodCollector.o(84616);
        return provider;
    }

    @Override
    public CameraTypeController get() {
        MethodCollector.i(84618);
        CameraTypeController controller = getCameraType();
        MethodCollector.o(84618);
        return controller;
    }

    /**
     * Checks the module's result with Preconditions.checkNotNull, which throws
     * NullPointerException carrying the message given here.
     */
    public static CameraTypeController provideCameraType(PreviewModule module) {
        MethodCollector.i(84617);
        CameraTypeController controller = Preconditions.checkNotNull(module.provideCameraType(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84617);
        return controller;
    }

    public CameraTypeController getCameraType() {
        MethodCollector.i(84615);
        CameraTypeController controller = provideCameraType(module);
        MethodCollector.o(84615);
        return controller;
    }
}
