package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that hands out the UserGuideController built by PreviewModule for the shoot-same
 * preview graph.
 */
public final class PreviewProviderFactory implements Factory {
    private final PreviewModule module;

    public PreviewProviderFactory(PreviewModule previewModule) {
        this.module = previewModule;
    }

    public static PreviewProviderFactory create(PreviewModule previewModule) {
        MethodCollector.i(84672);
        PreviewProviderFactory previewProviderFactory = new PreviewProviderFactory(previewModule);
        MethodCollector.o(84672);
        return previewProviderFactory;
    }

    public static UserGuideController providePreview(PreviewModule previewModule) {
        MethodCollector.i(84673);
        // A null from provideUserGuide fails here with a NullPointerException instead of
        // being injected.
        UserGuideController userGuideController = Preconditions.checkNotNull(previewModule.provideUserGuide(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84673);
        return userGuideController;
    }

    public UserGuideController providePreviewView() {
        MethodCollector.i(84671);
        UserGuideController providePreview = providePreview(this.module);
        MethodCollector.o(84671);
        return providePreview;
    }

    /**
     * Every call goes back to the module, so it yields whatever instance the module returns; there
     * is no caching here.
     */
    @Override
    public Object get() {
        MethodCollector.i(84674);
        UserGuideController providePreviewView = providePreviewView();
        MethodCollector.o(84674);
        return providePreviewView;
    }
}
