/*
 * Dagger factory that produces a BusinessController from McModule.provideBusinessFeature. Calls
 * run through create, then get() or getPreviewBusiness, and each of these passes the stored
 * McModule to the static providePreviewBusiness. The factory holds no result, so each request
 * reaches the module again.
 */
package com.draletro.beauty.mc.preview.di.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.business.BusinessController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewBusinessFactory implements Factory {
    /**
     * The McModule given at construction; it is final and never reassigned, so one factory always
     * draws from the same module.
     */
    private final McModule component;

    public PreviewBusinessFactory(McModule previewComponent) {
        this.component = previewComponent;
    }

    public static PreviewBusinessFactory create(McModule previewComponent) {
        MethodCollector.i(83423);
        PreviewBusinessFactory previewBusinessFactory = new PreviewBusinessFactory(previewComponent);
        MethodCollector.o(83423);
        return previewBusinessFactory;
    }

    public static BusinessController providePreviewBusiness(McModule previewComponent) {
        MethodCollector.i(83424);
        // Preconditions.checkNotNull turns a null feature into an immediate NullPointerException
        // with this message.
        BusinessController businessController = Preconditions.checkNotNull(previewComponent.provideBusinessFeature(), "Cannot return null from a non-@Nullable @Provides method");
        MethodCollector.o(83424);
        return businessController;
    }

    public BusinessController getPreviewBusiness() {
        MethodCollector.i(83422);
        BusinessController providePreviewBusiness = providePreviewBusiness(this.component);
        MethodCollector.o(83422);
        return providePreviewBusiness;
    }

    @Override
    public Object get() {
        MethodCollector.i(83425);
        BusinessController previewBusiness = getPreviewBusiness();
        MethodCollector.o(83425);
        return previewBusiness;
    }
}
