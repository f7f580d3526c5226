/*
 * Dagger factory yielding the ShutterController from PreviewModule.provideShutterFeature. get()
 * routes through getPreviewShutter to the static providePreviewShutter with the module stored at
 * construction. That method makes the module call and null-checks the result, and no value is kept
 * between requests.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.shutter.ShutterController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewShutterFactory implements Factory {
    private final PreviewModule module;

    public PreviewShutterFactory(PreviewModule module) {
        this.module = module;
    }

    public static PreviewShutterFactory create(PreviewModule module) {
        MethodCollector.i(83494);
        PreviewShutterFactory previewShutterFactory = new PreviewShutterFactory(module);
        MethodCollector.o(83494);
        return previewShutterFactory;
    }

    public static ShutterController providePreviewShutter(PreviewModule module) {
        MethodCollector.i(83495);
        // A null ShutterController triggers a NullPointerException carrying this message.
        ShutterController shutterController = Preconditions.checkNotNull(module.provideShutterFeature(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83495);
        return shutterController;
    }

    public ShutterController getPreviewShutter() {
        MethodCollector.i(83493);
        ShutterController providePreviewShutter = providePreviewShutter(this.module);
        MethodCollector.o(83493);
        return providePreviewShutter;
    }

    /**
     * Declared as Object because Factory is implemented without a type argument; cast the result
     * to ShutterController.
     */
    @Override
    public Object get() {
        MethodCollector.i(83496);
        ShutterController previewShutter = getPreviewShutter();
        MethodCollector.o(83496);
        return previewShutter;
    }
}
