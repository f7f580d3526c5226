/*
 * Produces an ICameraApiController for Dagger by passing a CameraHandle to
 * PreviewModule.providePreviewEngine. The factory keeps the module and a Provider of CameraHandle.
 * On each getPreviewSessionInstance or get() it first pulls a handle from the provider, then hands
 * module and handle to the static providePreviewSession, which calls the module and null-checks
 * the result.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.corecamera.scene.CameraHandle;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.control.ICameraApiController;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds an ICameraApiController from PreviewModule and a CameraHandle; it mirrors
 * PreviewSessionFactory but uses the component.
 */
public final class PreviewSessionComponentFactory implements Factory {
    /**
     * Asked anew on every request, so whichever CameraHandle the provider returns at that moment
     * is the one used.
     */
    private final Provider<CameraHandle> cameraProvider;
    private final PreviewModule component;

    public PreviewSessionComponentFactory(PreviewModule previewComponent, Provider<CameraHandle> cameraProvider) {
        this.component = previewComponent;
        this.cameraProvider = cameraProvider;
    }

    public static PreviewSessionComponentFactory create(PreviewModule previewComponent, Provider<CameraHandle> cameraProvider) {
        MethodCollector.i(83403);
        PreviewSessionComponentFactory previewSessionComponentFactory = new PreviewSessionComponentFactory(previewComponent, cameraProvider);
        MethodCollector.o(83403);
        return previewSessionComponentFactory;
    }

    public static ICameraApiController providePreviewSession(PreviewModule previewComponent, CameraHandle cameraHandle) {
        MethodCollector.i(83404);
        // Throws a NullPointerException with this message if providePreviewEngine returns null for
        // the given handle.
        ICameraApiController createCameraApiController = Preconditions.checkNotNull(previewComponent.providePreviewEngine(cameraHandle), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83404);
        return createCameraApiController;
    }

    public ICameraApiController getPreviewSessionInstance() {
        MethodCollector.i(83402);
        // The provider is read here and not in the constructor, so building the factory does not
        // need a CameraHandle yet.
        ICameraApiController providePreviewSession = providePreviewSession(this.component, this.cameraProvider.get());
        MethodCollector.o(83402);
        return providePreviewSession;
    }

    @Override
    public Object get() {
        MethodCollector.i(83405);
        ICameraApiController previewSessionInstance = getPreviewSessionInstance();
        MethodCollector.o(83405);
        return previewSessionInstance;
    }
}
