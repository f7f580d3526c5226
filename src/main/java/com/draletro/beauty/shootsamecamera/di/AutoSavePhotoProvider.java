/*
 * Hands out the AutoSavePhotoController that PreviewModule builds, as a Dagger Factory. A call to
 * get() runs getAutoSavePhoto(), which passes the stored module to the static
 * provideAutoSavePhoto(); only that last step asks the module, and it rejects a null result.
 * Nothing is cached, so every get() goes back to the module.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 拍同款，提供自动保存照片控制器
 */
public final class AutoSavePhotoProvider implements Factory<AutoSavePhotoController> {

    /**
     * Module the controller is always taken from; set once in the constructor and never replaced.
     */
    private final PreviewModule module;

    public AutoSavePhotoProvider(PreviewModule module) {
        this.module = module;
    }

    public static AutoSavePhotoProvider create(PreviewModule module) {
        MethodCollector.i(84648);
        AutoSavePhotoProvider provider = new AutoSavePhotoProvider(module);
        MethodCollector.o(84648);
        return provider;
    }

    @Override
    public AutoSavePhotoController get() {
        MethodCollector.i(84650);
        AutoSavePhotoController controller = getAutoSavePhoto();
        MethodCollector.o(84650);
        return controller;
    }

    /**
     * Static so callers holding only a module get the same check: a null from
     * module.provideAutoSavePhoto() makes checkNotNull throw NullPointerException with this
     * message instead of returning.
     */
    public static AutoSavePhotoController provideAutoSavePhoto(PreviewModule module) {
        MethodCollector.i(84649);
        AutoSavePhotoController controller = Preconditions
                .checkNotNull(module.provideAutoSavePhoto(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84649);
        return controller;
    }

    public AutoSavePhotoController getAutoSavePhoto() {
        MethodCollector.i(84647);
        AutoSavePhotoController controller = provideAutoSavePhoto(module);
        MethodCollector.o(84647);
        return controller;
    }
}
