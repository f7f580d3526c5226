/*
 * Dagger factory that supplies a UserGuideController taken from a PreviewModule. get and
 * getUserGuide both go through the static provideUserGuide, which asks the module afresh on each
 * call and passes the result through a null check. The factory caches nothing and returns whatever
 * instance the module hands back.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserGuideProvider implements Factory {
    private final PreviewModule module;

    public UserGuideProvider(PreviewModule previewModule) {
        this.module = previewModule;
    }

    /**
     * Equivalent to the constructor: it only wraps the module and calls nothing on it yet.
     */
    public static UserGuideProvider create(PreviewModule previewModule) {
        MethodCollector.i(84672);
        UserGuideProvider previewProviderFactory = new UserGuideProvider(previewModule);
        MethodCollector.o(84672);
        return previewProviderFactory;
    }

    public static UserGuideController provideUserGuide(PreviewModule previewModule) {
        MethodCollector.i(84673);
        // A null from provideUserGuide fails here with a NullPointerException instead of
        // being injected.
        UserGuideController userGuideController = Preconditions.checkNotNull(previewModule.provideUserGuide(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(84673);
        return userGuideController;
    }

    /**
     * The same module is consulted on every call, so repeated calls see any change in what
     * provideUserGuide returns.
     */
    public UserGuideController getUserGuide() {
        MethodCollector.i(84671);
        UserGuideController controller = provideUserGuide(this.module);
        MethodCollector.o(84671);
        return controller;
    }

    /**
     * Returns Object because the raw Factory interface is implemented; the value is a
     * UserGuideController and never null, since the null check throws first.
     */
    @Override
    public Object get() {
        MethodCollector.i(84674);
        UserGuideController getUserGuide = getUserGuide();
        MethodCollector.o(84674);
        return getUserGuide;
    }
}
