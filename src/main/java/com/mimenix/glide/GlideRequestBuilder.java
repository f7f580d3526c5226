/*
 * Wraps a Glide RequestBuilder so that chained option calls give back a GlideRequestBuilder rather
 * than the base type. Most settings come in two layers: a named typed method calls the matching
 * base method through super and casts the result, and an override of the base's short-named method
 * calls that named method. Calls made through a base-typed reference therefore still pass through
 * the typed layer. Each method other than the constructor runs its work between MethodCollector.i
 * and MethodCollector.o with the same number, and the o call comes before the return.
 */
package com.mimenix.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Request builder whose base-class overrides forward to the typed methods,
 * so chained calls keep returning a GlideRequestBuilder.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {
    /**
     * Package-private, so builders are created from inside com.mimenix.glide, as
     * GlideRequestManager.newBuilderFor does; all four arguments go to the base constructor
     * unchanged.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * Calls super.aq, not this.aq: the aq override below calls back into loadString, so a plain
     * this-call would recurse until StackOverflowError. The same holds for every named method here
     * that reaches the base through super.
     */
    public GlideRequestBuilder<TranscodeType> loadString(String model) {
        MethodCollector.i(81150);
        // The cast throws ClassCastException if the base returns anything but a
        // GlideRequestBuilder; the TranscodeType argument is erased and not checked at runtime.
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.aq(model);
        MethodCollector.o(81150);
        return glideRequestBuilder;
    }

    /**
     * Keeps the base return type so it still overrides, but the value handed back is the one from
     * applyOptions, so callers can cast it to GlideRequestBuilder.
     */
    @Override
    public RequestBuilder a(com.bumptech.glide.request.BaseRequestOptions options) {
        MethodCollector.i(81159);
        GlideRequestBuilder<TranscodeType> builder = applyOptions(options);
        MethodCollector.o(81159);
        return builder;
    }

    /**
     * The raw listener reaches addRequestListener by unchecked conversion, so a listener typed for
     * another resource is not rejected here.
     */
    @Override
    public RequestBuilder a(RequestListener listener) {
        MethodCollector.i(81158);
        GlideRequestBuilder<TranscodeType> builder = addRequestListener(listener);
        MethodCollector.o(81158);
        return builder;
    }

    /**
     * Routes resource loads that arrive through the base type to loadResource.
     */
    @Override
    public RequestBuilder a(Integer resourceId) {
        MethodCollector.i(81154);
        GlideRequestBuilder<TranscodeType> builder = loadResource(resourceId);
        MethodCollector.o(81154);
        return builder;
    }

    /**
     * Declared with the options-level return type, BaseRequestOptions; the value is whatever
     * cacheStrategy returns.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions a(DiskCacheStrategy strategy) {
        MethodCollector.i(81176);
        GlideRequestBuilder<TranscodeType> builder = cacheStrategy(strategy);
        MethodCollector.o(81176);
        return builder;
    }

    /**
     * The raw Transformation is passed to transformBitmap by unchecked conversion, so its Bitmap
     * type argument is not checked at runtime.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions a(Transformation transformation) {
        MethodCollector.i(81161);
        GlideRequestBuilder<TranscodeType> builder = transformBitmap(transformation);
        MethodCollector.o(81161);
        return builder;
    }

    /**
     * Routes to downsample, which goes back to the base through super, so the two do not loop.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions a(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        MethodCollector.i(81167);
        GlideRequestBuilder<TranscodeType> builder = downsample(strategy);
        MethodCollector.o(81167);
        return builder;
    }

    /**
     * Accepts any Class and passes it unchanged to super.s.
     */
    public GlideRequestBuilder<TranscodeType> asClass(Class<?> cls) {
        MethodCollector.i(81138);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.s(cls);
        MethodCollector.o(81138);
        return glideRequestBuilder;
    }

    /**
     * Routes to errorRes; the int passes through unchanged.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions am(int resourceId) {
        MethodCollector.i(81174);
        GlideRequestBuilder<TranscodeType> builder = errorRes(resourceId);
        MethodCollector.o(81174);
        return builder;
    }

    /**
     * Pairs with loadString: this override calls loadString, and loadString calls super.aq, so the
     * chain takes one hop into the base.
     */
    @Override
    public RequestBuilder aq(String model) {
        MethodCollector.i(81155);
        GlideRequestBuilder<TranscodeType> builder = loadString(model);
        MethodCollector.o(81155);
        return builder;
    }

    /**
     * Ends in super.b through addLoadListener, while the a(RequestListener) override ends in
     * super.a, so the two listener entry points reach different base methods.
     */
    @Override
    public RequestBuilder b(RequestListener listener) {
        MethodCollector.i(81157);
        GlideRequestBuilder<TranscodeType> builder = addLoadListener(listener);
        MethodCollector.o(81157);
        return builder;
    }

    /**
     * With raw arguments, Y in setOption is inferred loosely, so a value whose type does not fit
     * the option passes through without a compile-time check.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions b(Option option, Object value) {
        MethodCollector.i(81169);
        GlideRequestBuilder withOption = setOption(option, value);
        MethodCollector.o(81169);
        return withOption;
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions b(com.bumptech.glide.request.BaseRequestOptions options) {
        MethodCollector.i(81160);
        GlideRequestBuilder<TranscodeType> builder = applyOptions(options);
        MethodCollector.o(81160);
        return builder;
    }

    /**
     * Width and height go to super.l as given, with no range check here.
     */
    public GlideRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        MethodCollector.i(81135);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.l(width, height);
        MethodCollector.o(81135);
        return glideRequestBuilder;
    }

    /**
     * Java picks the k(float) overload from the float parameter. If the parameter were changed to
     * Float, overload resolution would choose k(Object) without unboxing, and the call would load
     * a model instead.
     */
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        MethodCollector.i(81129);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.k(sizeMultiplier);
        MethodCollector.o(81129);
        return glideRequestBuilder;
    }

    /**
     * Routes to priority, which calls super.c.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions c(com.bumptech.glide.Priority priority) {
        MethodCollector.i(81175);
        GlideRequestBuilder<TranscodeType> withPriority = priority(priority);
        MethodCollector.o(81175);
        return withPriority;
    }

    /**
     * Calls the base a overload whose parameter is Transformation.
     */
    public GlideRequestBuilder<TranscodeType> transformBitmap(Transformation<Bitmap> transformation) {
        MethodCollector.i(81145);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.a(transformation);
        MethodCollector.o(81145);
        return glideRequestBuilder;
    }

    /**
     * Applies a DownsampleStrategy through the base a overload for that type.
     */
    public GlideRequestBuilder<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        MethodCollector.i(81139);
        // Which base a runs is fixed at compile time by the static DownsampleStrategy type; six a
        // overloads are overridden in this class.
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.a(strategy);
        MethodCollector.o(81139);
        return glideRequestBuilder;
    }

    /**
     * Ends in super.a, not super.b; addLoadListener is the one that ends in super.b.
     */
    public GlideRequestBuilder<TranscodeType> addRequestListener(RequestListener<TranscodeType> listener) {
        MethodCollector.i(81147);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.a(listener);
        MethodCollector.o(81147);
        return glideRequestBuilder;
    }

    /**
     * The Object parameter type selects k(Object), so a Float or a g passed here still goes to the
     * model overload rather than k(float) or k(g).
     */
    public GlideRequestBuilder<TranscodeType> loadModel(Object model) {
        MethodCollector.i(81149);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.k(model);
        MethodCollector.o(81149);
        return glideRequestBuilder;
    }

    /**
     * Returns the result of copy instead of Object.clone, so cloning goes through the base fX.
     * CloneNotSupportedException is declared, but nothing in this body throws it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        MethodCollector.i(81179);
        GlideRequestBuilder<TranscodeType> builder = copy();
        MethodCollector.o(81179);
        return builder;
    }

    /**
     * Selects the base a overload that takes a DiskCacheStrategy.
     */
    public GlideRequestBuilder<TranscodeType> cacheStrategy(DiskCacheStrategy strategy) {
        MethodCollector.i(81131);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.a(strategy);
        MethodCollector.o(81131);
        return glideRequestBuilder;
    }

    /**
     * The Y type ties the value to the option at compile time for typed callers; the raw b
     * override above bypasses that tie.
     */
    public <Y> GlideRequestBuilder<TranscodeType> setOption(Option<Y> option, Y value) {
        MethodCollector.i(81137);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.b(option, value);
        MethodCollector.o(81137);
        return glideRequestBuilder;
    }

    /**
     * The wildcard lets options of any concrete subtype through; the a(BaseRequestOptions)
     * override routes here.
     */
    public GlideRequestBuilder<TranscodeType> applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        MethodCollector.i(81146);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.a(options);
        MethodCollector.o(81146);
        return glideRequestBuilder;
    }

    public GlideRequestBuilder<TranscodeType> addLoadListener(RequestListener<TranscodeType> listener) {
        MethodCollector.i(81148);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.b(listener);
        MethodCollector.o(81148);
        return glideRequestBuilder;
    }

    /**
     * This method and the four after it take no arguments and map one to one onto super jP, jQ,
     * jR, jS and jT; each override of those names further down calls back the matching method
     * here.
     */
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        MethodCollector.i(81140);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.jP();
        MethodCollector.o(81140);
        return glideRequestBuilder;
    }

    public GlideRequestBuilder<TranscodeType> dontTransition() {
        MethodCollector.i(81141);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.jQ();
        MethodCollector.o(81141);
        return glideRequestBuilder;
    }

    public GlideRequestBuilder<TranscodeType> fitCenter() {
        MethodCollector.i(81142);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.jR();
        MethodCollector.o(81142);
        return glideRequestBuilder;
    }

    public GlideRequestBuilder<TranscodeType> centerCrop() {
        MethodCollector.i(81143);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.jS();
        MethodCollector.o(81143);
        return glideRequestBuilder;
    }

    public GlideRequestBuilder<TranscodeType> centerInside() {
        MethodCollector.i(81144);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.jT();
        MethodCollector.o(81144);
        return glideRequestBuilder;
    }

    /**
     * fX, fZ and clone all end here. Because this calls super.fX rather than this.fX, the fX
     * override does not loop back.
     */
    public GlideRequestBuilder<TranscodeType> copy() {
        MethodCollector.i(81152);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.fX();
        MethodCollector.o(81152);
        return glideRequestBuilder;
    }

    /**
     * Passes the Priority to the base c(Priority).
     */
    public GlideRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority priority) {
        MethodCollector.i(81132);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.c(priority);
        MethodCollector.o(81132);
        return glideRequestBuilder;
    }

    /**
     * One hop only: copy calls super.fX, not this override.
     */
    @Override
    public RequestBuilder fX() {
        MethodCollector.i(81153);
        GlideRequestBuilder<TranscodeType> builder = copy();
        MethodCollector.o(81153);
        return builder;
    }

    /**
     * fZ also goes through copy, so an options-level fZ call on this builder reaches the base fX
     * rather than the base fZ.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions fZ() {
        MethodCollector.i(81170);
        GlideRequestBuilder<TranscodeType> builder = copy();
        MethodCollector.o(81170);
        return builder;
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions jP() {
        MethodCollector.i(81166);
        GlideRequestBuilder<TranscodeType> builder = dontAnimate();
        MethodCollector.o(81166);
        return builder;
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions jQ() {
        MethodCollector.i(81165);
        GlideRequestBuilder<TranscodeType> builder = dontTransition();
        MethodCollector.o(81165);
        return builder;
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions jR() {
        MethodCollector.i(81164);
        GlideRequestBuilder<TranscodeType> builder = fitCenter();
        MethodCollector.o(81164);
        return builder;
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions jS() {
        MethodCollector.i(81163);
        GlideRequestBuilder<TranscodeType> builder = centerCrop();
        MethodCollector.o(81163);
        return builder;
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions jT() {
        MethodCollector.i(81162);
        GlideRequestBuilder<TranscodeType> builder = centerInside();
        MethodCollector.o(81162);
        return builder;
    }

    /**
     * Routes to loadModel, which calls super.k with an Object-typed argument.
     */
    @Override
    public RequestBuilder k(Object model) {
        MethodCollector.i(81156);
        GlideRequestBuilder<TranscodeType> builder = loadModel(model);
        MethodCollector.o(81156);
        return builder;
    }

    /**
     * Routes to sizeMultiplier, keeping the float overload.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions k(float sizeMultiplier) {
        MethodCollector.i(81178);
        GlideRequestBuilder<TranscodeType> withSizeMultiplier = sizeMultiplier(sizeMultiplier);
        MethodCollector.o(81178);
        return withSizeMultiplier;
    }

    /**
     * Routes to applyTransformation, which keeps the g static type so super.k resolves to this
     * same overload in the base.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions k(g value) {
        MethodCollector.i(81171);
        GlideRequestBuilder<TranscodeType> builder = applyTransformation(value);
        MethodCollector.o(81171);
        return builder;
    }

    /**
     * Routes to overrideSize with both values unchanged.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions l(int width, int height) {
        MethodCollector.i(81172);
        GlideRequestBuilder<TranscodeType> builder = overrideSize(width, height);
        MethodCollector.o(81172);
        return builder;
    }

    /**
     * The g parameter type is what makes super.k resolve to the g overload here; widening it to
     * Object would send the call to the model overload.
     */
    public GlideRequestBuilder<TranscodeType> applyTransformation(g value) {
        MethodCollector.i(81136);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.k(value);
        MethodCollector.o(81136);
        return glideRequestBuilder;
    }

    /**
     * The raw Class is passed as Class<?> to asClass.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions s(Class cls) {
        MethodCollector.i(81168);
        GlideRequestBuilder<TranscodeType> builder = asClass(cls);
        MethodCollector.o(81168);
        return builder;
    }

    /**
     * The flag goes to super.u unchanged; the override of u below calls back here.
     */
    public GlideRequestBuilder<TranscodeType> skipMemoryCacheFlag(boolean flag) {
        MethodCollector.i(81130);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.u(flag);
        MethodCollector.o(81130);
        return glideRequestBuilder;
    }

    /**
     * The flag goes to super.v unchanged; the override of v below calls back here.
     */
    public GlideRequestBuilder<TranscodeType> onlyFromCacheFlag(boolean flag) {
        MethodCollector.i(81134);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.v(flag);
        MethodCollector.o(81134);
        return glideRequestBuilder;
    }

    /**
     * Routes to skipMemoryCacheFlag.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions u(boolean flag) {
        MethodCollector.i(81177);
        GlideRequestBuilder<TranscodeType> builder = skipMemoryCacheFlag(flag);
        MethodCollector.o(81177);
        return builder;
    }

    /**
     * Routes to onlyFromCacheFlag.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions v(boolean flag) {
        MethodCollector.i(81173);
        GlideRequestBuilder<TranscodeType> builder = onlyFromCacheFlag(flag);
        MethodCollector.o(81173);
        return builder;
    }

    /**
     * The Integer static type selects the base a(Integer) even when resourceId is null, so a null
     * does not fall through to another a overload.
     */
    public GlideRequestBuilder<TranscodeType> loadResource(Integer resourceId) {
        MethodCollector.i(81151);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.a(resourceId);
        MethodCollector.o(81151);
        return glideRequestBuilder;
    }

    /**
     * The int is passed to super.am unchanged.
     */
    public GlideRequestBuilder<TranscodeType> errorRes(int resourceId) {
        MethodCollector.i(81133);
        GlideRequestBuilder<TranscodeType> glideRequestBuilder = (GlideRequestBuilder) super.am(resourceId);
        MethodCollector.o(81133);
        return glideRequestBuilder;
    }
}
