/*
 * Subclasses Glide's RequestManager so that the builders it returns are GlideRequestBuilder
 * instances and the options it stores are wrapped in FrameSize. As in the builder, each base
 * override calls a named method, and that method reaches the base through super and casts the
 * result. newBuilderFor is where a GlideRequestBuilder is constructed, and the f override sends
 * base requests for a builder there.
 */
package com.mimenix.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GlideRequestManager extends RequestManager {
    /**
     * All four arguments go unchanged to the base constructor.
     */
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder a(Integer resourceId) {
        MethodCollector.i(81188);
        GlideRequestBuilder<Drawable> builder = loadResource(resourceId);
        MethodCollector.o(81188);
        return builder;
    }

    @Override
    protected void a(RequestOptions options) {
        MethodCollector.i(81185);
        // Plain options are wrapped so the stored options are always a FrameSize.
        if (options instanceof FrameSize) {
            // The instanceof check keeps an existing FrameSize from being wrapped a second time.
            super.a(options);
        } else {
            // A null options fails the instanceof test and lands here, so c receives null.
            super.a(new FrameSize().c(options));
        }
        MethodCollector.o(81185);
    }

    /**
     * Creates a new builder on each call, passing this manager's rf, the manager itself and its
     * context to the package-private constructor.
     */
    public <ResourceType> GlideRequestBuilder<ResourceType> newBuilderFor(Class<ResourceType> cls) {
        MethodCollector.i(81180);
        GlideRequestBuilder<ResourceType> glideRequestBuilder = new GlideRequestBuilder<>(rf, this, cls, context);
        MethodCollector.o(81180);
        return glideRequestBuilder;
    }

    public GlideRequestBuilder<Drawable> loadModel(Object model) {
        MethodCollector.i(81184);
        // The cast throws ClassCastException unless the base returns a GlideRequestBuilder; f, gf
        // and gg are overridden in this class to return one.
        GlideRequestBuilder<Drawable> glideRequestBuilder = (GlideRequestBuilder) super.k(model);
        MethodCollector.o(81184);
        return glideRequestBuilder;
    }

    public GlideRequestBuilder<Bitmap> asBitmapBuilder() {
        MethodCollector.i(81181);
        // Calls super.gf, because the gf override below calls this method and a this-call would
        // recurse.
        GlideRequestBuilder<Bitmap> glideRequestBuilder = (GlideRequestBuilder) super.gf();
        MethodCollector.o(81181);
        return glideRequestBuilder;
    }

    public GlideRequestBuilder<Drawable> asDrawableBuilder() {
        MethodCollector.i(81182);
        // Calls super.gg for the same reason: the gg override below calls back here.
        GlideRequestBuilder<Drawable> glideRequestBuilder = (GlideRequestBuilder) super.gg();
        MethodCollector.o(81182);
        return glideRequestBuilder;
    }

    @Override
    public RequestBuilder f(Class cls) {
        MethodCollector.i(81186);
        // The raw Class reaches newBuilderFor by unchecked conversion, so the resulting builder's
        // type argument is not checked.
        GlideRequestBuilder builder = newBuilderFor(cls);
        MethodCollector.o(81186);
        return builder;
    }

    @Override
    public RequestBuilder gf() {
        MethodCollector.i(81190);
        GlideRequestBuilder<Bitmap> builder = asBitmapBuilder();
        MethodCollector.o(81190);
        return builder;
    }

    @Override
    public RequestBuilder gg() {
        MethodCollector.i(81189);
        GlideRequestBuilder<Drawable> builder = asDrawableBuilder();
        MethodCollector.o(81189);
        return builder;
    }

    @Override
    public RequestBuilder k(Object model) {
        MethodCollector.i(81187);
        GlideRequestBuilder<Drawable> builder = loadModel(model);
        MethodCollector.o(81187);
        return builder;
    }

    public GlideRequestBuilder<Drawable> loadResource(Integer resourceId) {
        MethodCollector.i(81183);
        // The Integer static type selects the base a(Integer) overload, and the result is cast as
        // in loadModel.
        GlideRequestBuilder<Drawable> glideRequestBuilder = (GlideRequestBuilder) super.a(resourceId);
        MethodCollector.o(81183);
        return glideRequestBuilder;
    }
}
