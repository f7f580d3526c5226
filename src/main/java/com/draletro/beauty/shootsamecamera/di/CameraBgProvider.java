/*
 * Supplies the CameraBgController from PreviewModule to Dagger. get() delegates to getCameraBg(),
 * which calls the static provideCameraBg() with the stored module. That method asks the module and
 * returns the result only if it is non-null. No state but the module is held, so each get()
 * repeats the whole chain.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供相机背景控制器
 */
public final class CameraBgProvider implements Factory<CameraBgController> {

    /**
     * Fixed at construction; the only input any method here reads.
     */
    private final PreviewModule module;

    public CameraBgProvider(PreviewModule module) {
        this.module = module;
    }

    public static CameraBgProvider create(PreviewModule module) {
        MethodCollector.i(84656);
        CameraBgProvider provider = new CameraBgProvider(module);
        MethodCollector.o(84656);
        return provider;
    }

    @Override
    public CameraBgController get() {
        MethodCollector.i(84658);
        CameraBgController controller = getCameraBg();
        MethodCollector.o(84658);
        return controller;
    }

    /**
     * A null from module.provideCameraBg() throws NullPointerException here rather than reaching
     * the caller.
     */
    public static CameraBgController provideCameraBg(PreviewModule module) {
        MethodCollector.i(84657);
        CameraBgController controller = Preconditions.checkNotNull(module.provideCameraBg(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84657);
        return controller;
    }

    public CameraBgController getCameraBg() {
        MethodCollector.i(84655);
        CameraBgController controller = provideCameraBg(module);
        MethodCollector.o(84655);
        return controller;
    }
}
