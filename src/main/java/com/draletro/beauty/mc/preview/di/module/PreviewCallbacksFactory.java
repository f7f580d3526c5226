/*
 * Feeds CameraBgController instances into a Dagger graph by asking PreviewModule.provideCameraBg.
 * The static providePreviewCallbacks can be called without an instance. The instance methods
 * getPreviewCallbacks and get() forward the module kept at construction to it.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewCallbacksFactory implements Factory {
    private final PreviewModule module;

    public PreviewCallbacksFactory(PreviewModule module) {
        this.module = module;
    }

    public static PreviewCallbacksFactory create(PreviewModule module) {
        MethodCollector.i(83506);
        PreviewCallbacksFactory previewCallbacksFactory = new PreviewCallbacksFactory(module);
        MethodCollector.o(83506);
        return previewCallbacksFactory;
    }

    public static CameraBgController providePreviewCallbacks(PreviewModule module) {
        MethodCollector.i(83507);
        // Rejects a null CameraBgController with a NullPointerException carrying this message, so
        // injection never receives null.
        CameraBgController cameraBgController = Preconditions.checkNotNull(module.provideCameraBg(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83507);
        return cameraBgController;
    }

    public CameraBgController getPreviewCallbacks() {
        MethodCollector.i(83505);
        CameraBgController providePreviewCallbacks = providePreviewCallbacks(this.module);
        MethodCollector.o(83505);
        return providePreviewCallbacks;
    }

    /**
     * Returns Object because Factory is implemented raw; each call goes to the module again and
     * nothing is stored here.
     */
    @Override
    public Object get() {
        MethodCollector.i(83508);
        CameraBgController previewCallbacks = getPreviewCallbacks();
        MethodCollector.o(83508);
        return previewCallbacks;
    }
}
