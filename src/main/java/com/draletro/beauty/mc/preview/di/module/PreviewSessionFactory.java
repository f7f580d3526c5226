/*
 * Dagger factory for an ICameraApiController built by PreviewModule.providePreviewEngine. The
 * module and a CameraHandle Provider are stored at construction. Each getPreviewSession or get()
 * fetches a handle, then calls the static providePreviewSession, which forwards both to the module
 * and null-checks the result. No controller is cached, so every get() asks the provider and the
 * module again.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.corecamera.scene.CameraHandle;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.control.ICameraApiController;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory whose ICameraApiController depends on a CameraHandle from the provider.
 */
public final class PreviewSessionFactory implements Factory {
    /**
     * Read through get() inside getPreviewSession rather than at construction, so no CameraHandle
     * is fetched when the factory is built.
     */
    private final Provider<CameraHandle> cameraProvider;
    private final PreviewModule module;

    public PreviewSessionFactory(PreviewModule module, Provider<CameraHandle> cameraProvider) {
        this.module = module;
        this.cameraProvider = cameraProvider;
    }

    public static PreviewSessionFactory create(PreviewModule module, Provider<CameraHandle> cameraProvider) {
        MethodCollector.i(83486);
        PreviewSessionFactory previewSessionFactory = new PreviewSessionFactory(module, cameraProvider);
        MethodCollector.o(83486);
        return previewSessionFactory;
    }

    public static ICameraApiController providePreviewSession(PreviewModule module, CameraHandle cameraHandle) {
        MethodCollector.i(83487);
        // A null controller from providePreviewEngine becomes a NullPointerException with this
        // message.
        ICameraApiController createCameraApiController = Preconditions.checkNotNull(module.providePreviewEngine(cameraHandle), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83487);
        return createCameraApiController;
    }

    public ICameraApiController getPreviewSession() {
        MethodCollector.i(83485);
        ICameraApiController providePreviewSession = providePreviewSession(this.module, this.cameraProvider.get());
        MethodCollector.o(83485);
        return providePreviewSession;
    }

    /**
     * Returns Object because Factory is implemented raw.
     */
    @Override
    public Object get() {
        MethodCollector.i(83488);
        ICameraApiController previewSession = getPreviewSession();
        MethodCollector.o(83488);
        return previewSession;
    }
}
