/*
 * Holds a handle to a native text material and forwards every property read, property write and
 * JSON conversion to a static native method keyed by that handle. The no-argument constructor gets
 * a fresh handle from nativeCreate. The package constructor wraps a handle passed in, and the copy
 * constructor starts from another live instance. Each keeps the value returned by
 * nativeCopyHandler in its own handler field. Each public accessor first calls ensureSurvive,
 * which throws once the handle is zero or released, and finalize releases the handle at most once
 * before handing off to Material.
 */
package com.ss.android.ugc.cutsame.model.autogen;

/**
 * This class declares its own handler field, which hides the one in Material: the bare name means
 * this class's field, and super.handler means the base's.
 */
public class MaterialText extends Material {
    /**
     * The native handle this instance passes to every native call; 0 means no handle was obtained
     * or finalize has already run.
     */
    long handler = 0;
    /**
     * Set true by finalize, or taken from the source in the copy constructor; once true,
     * ensureSurvive rejects every accessor call.
     */
    boolean released = false;

    public MaterialText() {
        // Material is built with 0 because no native object exists yet; super.handler is filled in
        // two lines below, after nativeCreate returns.
        super(0);
        handler = nativeCreate();
        // The base field gets the result of a separate nativeCopyHandler call rather than the
        // value just stored in handler, so the two fields are filled by different native calls.
        super.handler = nativeCopyHandler(handler);
    }

    /**
     * Wraps an existing native handle; Material receives nativeHandler unchanged, while this class
     * stores what nativeCopyHandler returns for it.
     */
    MaterialText(long nativeHandler) {
        super(nativeHandler);
        // A zero or negative handle leaves handler at 0, so the object is dead from the start:
        // every accessor throws IllegalStateException and finalize skips nativeRelease.
        if (nativeHandler <= 0) {
            return;
        }
        handler = nativeCopyHandler(nativeHandler);
    }

    public MaterialText(MaterialText other) {
        // Java requires the super call to come first, so Material's copy step sees other before
        // other is checked for liveness on the next line.
        super(other);
        // Throws IllegalStateException if other is released or has no handle, so a dead instance
        // cannot be copied.
        other.ensureSurvive();
        // Because ensureSurvive just returned normally, other.released is false here, so this line
        // always leaves released false.
        released = other.released;
        // The new instance stores its own nativeCopyHandler result and releases that value in its
        // own finalize, independently of other.
        handler = nativeCopyHandler(other.handler);
    }

    @Override
    long getHandler() {
        // Overrides Material's getter, so Material code that calls getHandler() receives this
        // subclass field rather than super.handler.
        return handler;
    }

    @Override
    protected void finalize() throws Throwable {
        // Checking both flags means a repeated finalize call, or one on an instance whose handle
        // was never set, makes no native call.
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        // Marking released and zeroing handler after the release makes any later accessor fail in
        // ensureSurvive instead of reaching native code.
        released = true;
        handler = 0;
        // Runs after this class's own cleanup, so Material finishes last.
        super.finalize();
    }

    @Override
    public void ensureSurvive() {
        // Both checks are needed because handler can be 0 with released still false, which happens
        // when the package constructor got a non-positive value.
        if (released || handler == 0) {
            throw new IllegalStateException("MaterialText is dead object");
        }
    }

    @Override
    public void fromJson(String json) {
        // The guard comes first so the native overload never receives a zero or released handle;
        // this class keeps no Java copies of the properties the JSON sets.
        ensureSurvive();
        fromJson(handler, json);
    }


    @Override
    public String toJson() {
        // The string comes from native state on each call; nothing is cached on the Java side.
        ensureSurvive();
        return toJson(handler);
    }


    /**
     * 文字对齐方式
     */
    public long getAlignment() {
        ensureSurvive();
        // The alignment is returned as a raw long from native code; no range check or mapping is
        // applied here.
        return getAlignmentNative(handler);
    }

    /**
     * 文字对齐方式
     */
    public void setAlignment(long value) {
        ensureSurvive();
        // Any long is passed straight through; this wrapper checks no range before calling the
        // native setter.
        setAlignmentNative(handler, value);
    }

    /**
     * 背景色透明度
     */
    public double getBackgroundAlpha() {
        ensureSurvive();
        return getBackgroundAlphaNative(handler);
    }

    /**
     * 背景色透明度
     */
    public void setBackgroundAlpha(double value) {
        ensureSurvive();
        // Not clamped here, so a value outside whatever range native code accepts reaches it
        // unchanged.
        setBackgroundAlphaNative(handler, value);
    }

    /**
     * 背景色
     */
    public String getBackgroundColor() {
        ensureSurvive();
        return getBackgroundColorNative(handler);
    }

    /**
     * 背景色
     */
    public void setBackgroundColor(String value) {
        ensureSurvive();
        // The colour string is forwarded as given, with no null or format check in Java; the same
        // holds for the other colour setters.
        setBackgroundColorNative(handler, value);
    }

    /**
     * 文本加粗宽度
     */
    public double getBoldWidth() {
        ensureSurvive();
        return getBoldWidthNative(handler);
    }

    /**
     * 文本加粗宽度
     */
    public void setBoldWidth(double value) {
        ensureSurvive();
        // Like every setter in this class, it runs ensureSurvive first, so writing to a finalized
        // instance throws IllegalStateException.
        setBoldWidthNative(handler, value);
    }

    /**
     * 描边色
     */
    public String getBorderColor() {
        ensureSurvive();
        return getBorderColorNative(handler);
    }

    /**
     * 描边色
     */
    public void setBorderColor(String value) {
        ensureSurvive();
        setBorderColorNative(handler, value);
    }

    /**
     * 描边宽度
     */
    public double getBorderWidth() {
        ensureSurvive();
        return getBorderWidthNative(handler);
    }

    /**
     * 描边宽度
     */
    public void setBorderWidth(double value) {
        ensureSurvive();
        setBorderWidthNative(handler, value);
    }

    /**
     * 文本内容
     */
    public String getContent() {
        ensureSurvive();
        return getContentNative(handler);
    }

    /**
     * 文本内容
     */
    public void setContent(String value) {
        ensureSurvive();
        // The content string is forwarded without a null check on the Java side.
        setContentNative(handler, value);
    }

    /**
     * fallback字体path
     */
    public String getFallbackFontPath() {
        ensureSurvive();
        return getFallbackFontPathNative(handler);
    }

    /**
     * fallback字体path
     */
    public void setFallbackFontPath(String value) {
        ensureSurvive();
        setFallbackFontPathNative(handler, value);
    }

    /**
     * 字体id
     */
    public String getFontId() {
        ensureSurvive();
        return getFontIdNative(handler);
    }

    /**
     * 字体id
     */
    public void setFontId(String value) {
        ensureSurvive();
        setFontIdNative(handler, value);
    }

    /**
     * 字体名称
     */
    public String getFontName() {
        ensureSurvive();
        return getFontNameNative(handler);
    }

    /**
     * 字体名称
     */
    public void setFontName(String value) {
        ensureSurvive();
        setFontNameNative(handler, value);
    }

    /**
     * 字体路径
     */
    public String getFontPath() {
        ensureSurvive();
        return getFontPathNative(handler);
    }

    /**
     * 字体路径
     */
    public void setFontPath(String value) {
        ensureSurvive();
        // Paths are passed through as plain strings; no file check is made before the native call.
        setFontPathNative(handler, value);
    }

    /**
     * 字体资源ID
     */
    public String getFontResourceId() {
        ensureSurvive();
        return getFontResourceIdNative(handler);
    }

    /**
     * 字体资源ID
     */
    public void setFontResourceId(String value) {
        ensureSurvive();
        setFontResourceIdNative(handler, value);
    }

    /**
     * 字号
     */
    public double getFontSize() {
        ensureSurvive();
        return getFontSizeNative(handler);
    }

    /**
     * 字号
     */
    public void setFontSize(double value) {
        ensureSurvive();
        // A zero or negative size is not rejected here and reaches the native setter unchanged.
        setFontSizeNative(handler, value);
    }

    /**
     * 字体title
     */
    public String getFontTitle() {
        ensureSurvive();
        return getFontTitleNative(handler);
    }

    /**
     * 字体title
     */
    public void setFontTitle(String value) {
        ensureSurvive();
        setFontTitleNative(handler, value);
    }

    /**
     * 是否具有阴影
     */
    public boolean getHasShadow() {
        ensureSurvive();
        return getHasShadowNative(handler);
    }

    /**
     * 是否具有阴影
     */
    public void setHasShadow(boolean value) {
        ensureSurvive();
        // The flag has its own native setter, and this class keeps no Java-side link between it
        // and the other shadow properties.
        setHasShadowNative(handler, value);
    }

    /**
     * 文字倾斜角度
     */
    public long getItalicDegree() {
        ensureSurvive();
        return getItalicDegreeNative(handler);
    }

    /**
     * 文字倾斜角度
     */
    public void setItalicDegree(long value) {
        ensureSurvive();
        // The angle is a long, unlike the double shadow angle below, and no range check is applied
        // here.
        setItalicDegreeNative(handler, value);
    }

    /**
     * ktv文字颜色
     */
    public String getKtvColor() {
        ensureSurvive();
        return getKtvColorNative(handler);
    }

    /**
     * ktv文字颜色
     */
    public void setKtvColor(String value) {
        ensureSurvive();
        setKtvColorNative(handler, value);
    }

    /**
     * 层叠位置
     */
    public long getLayerWeight() {
        ensureSurvive();
        return getLayerWeightNative(handler);
    }

    /**
     * 层叠位置
     */
    public void setLayerWeight(long value) {
        ensureSurvive();
        // The value goes unchecked to native code; this wrapper does not compare it with other
        // instances.
        setLayerWeightNative(handler, value);
    }

    /**
     * 字间距
     */
    public double getLetterSpacing() {
        ensureSurvive();
        return getLetterSpacingNative(handler);
    }

    /**
     * 字间距
     */
    public void setLetterSpacing(double value) {
        ensureSurvive();
        setLetterSpacingNative(handler, value);
    }

    /**
     * 行间距
     */
    public double getLineSpacing() {
        ensureSurvive();
        return getLineSpacingNative(handler);
    }

    /**
     * 行间距
     */
    public void setLineSpacing(double value) {
        ensureSurvive();
        setLineSpacingNative(handler, value);
    }

    /**
     * 阴影透明度
     */
    public double getShadowAlpha() {
        ensureSurvive();
        return getShadowAlphaNative(handler);
    }

    /**
     * 阴影透明度
     */
    public void setShadowAlpha(double value) {
        ensureSurvive();
        setShadowAlphaNative(handler, value);
    }

    /**
     * 阴影角度
     */
    public double getShadowAngle() {
        ensureSurvive();
        return getShadowAngleNative(handler);
    }

    /**
     * 阴影角度
     */
    public void setShadowAngle(double value) {
        ensureSurvive();
        setShadowAngleNative(handler, value);
    }

    /**
     * 阴影颜色
     */
    public String getShadowColor() {
        ensureSurvive();
        return getShadowColorNative(handler);
    }

    /**
     * 阴影颜色
     */
    public void setShadowColor(String value) {
        ensureSurvive();
        setShadowColorNative(handler, value);
    }

    /**
     * 阴影距离
     */
    public double getShadowDistance() {
        ensureSurvive();
        return getShadowDistanceNative(handler);
    }

    /**
     * 阴影距离
     */
    public void setShadowDistance(double value) {
        ensureSurvive();
        setShadowDistanceNative(handler, value);
    }

    /**
     * 阴影方向
     */
    public Point getShadowPoint() {
        ensureSurvive();
        // Returns whatever Point the native getter produces; the result is not cached, so each
        // call makes a fresh native call.
        return getShadowPointNative(handler);
    }

    /**
     * 阴影方向
     */
    public void setShadowPoint(Point value) {
        ensureSurvive();
        // The Point reference goes to native code with no null check here.
        setShadowPointNative(handler, value);
    }

    /**
     * 阴影平滑
     */
    public double getShadowSmoothing() {
        ensureSurvive();
        return getShadowSmoothingNative(handler);
    }

    /**
     * 阴影平滑
     */
    public void setShadowSmoothing(double value) {
        ensureSurvive();
        setShadowSmoothingNative(handler, value);
    }

    /**
     * 形状裁剪X
     */
    public boolean getShapeClipX() {
        ensureSurvive();
        return getShapeClipXNative(handler);
    }

    /**
     * 形状裁剪X
     */
    public void setShapeClipX(boolean value) {
        ensureSurvive();
        setShapeClipXNative(handler, value);
    }

    /**
     * 形状裁剪Y
     */
    public boolean getShapeClipY() {
        ensureSurvive();
        return getShapeClipYNative(handler);
    }

    /**
     * 形状裁剪Y
     */
    public void setShapeClipY(boolean value) {
        ensureSurvive();
        setShapeClipYNative(handler, value);
    }

    /**
     * 样式名字
     */
    public String getStyleName() {
        ensureSurvive();
        return getStyleNameNative(handler);
    }

    /**
     * 样式名字
     */
    public void setStyleName(String value) {
        ensureSurvive();
        setStyleNameNative(handler, value);
    }

    /**
     * 文本透明度
     */
    public double getTextAlpha() {
        ensureSurvive();
        return getTextAlphaNative(handler);
    }

    /**
     * 文本透明度
     */
    public void setTextAlpha(double value) {
        ensureSurvive();
        setTextAlphaNative(handler, value);
    }

    /**
     * 文字颜色
     */
    public String getTextColor() {
        ensureSurvive();
        return getTextColorNative(handler);
    }

    /**
     * 文字颜色
     */
    public void setTextColor(String value) {
        ensureSurvive();
        setTextColorNative(handler, value);
    }

    /**
     * 文本转音频音色ID
     */
    public String[] getTextToAudioIds() {
        ensureSurvive();
        // The array from the native getter is returned as is, including an empty or null result.
        return getTextToAudioIdsNative(handler);
    }

    /**
     * 文本转音频音色ID
     */
    public void setTextToAudioIds(String[] value) {
        ensureSurvive();
        // No null or length check is done on the Java side before the array goes to native code.
        setTextToAudioIdsNative(handler, value);
    }

    /**
     * 排版方式
     */
    public long getTypesetting() {
        ensureSurvive();
        return getTypesettingNative(handler);
    }

    /**
     * 排版方式
     */
    public void setTypesetting(long value) {
        ensureSurvive();
        // The layout mode is a raw long passed through without range checks, like the alignment
        // setter.
        setTypesettingNative(handler, value);
    }

    /**
     * 下划线
     */
    public boolean getUnderline() {
        ensureSurvive();
        return getUnderlineNative(handler);
    }

    /**
     * 下划线
     */
    public void setUnderline(boolean value) {
        ensureSurvive();
        setUnderlineNative(handler, value);
    }

    /**
     * 下划线 offset
     */
    public double getUnderlineOffset() {
        ensureSurvive();
        return getUnderlineOffsetNative(handler);
    }

    /**
     * 下划线 offset
     */
    public void setUnderlineOffset(double value) {
        ensureSurvive();
        setUnderlineOffsetNative(handler, value);
    }

    /**
     * 下划线 width
     */
    public double getUnderlineWidth() {
        ensureSurvive();
        return getUnderlineWidthNative(handler);
    }

    /**
     * 下划线 width
     */
    public void setUnderlineWidth(double value) {
        ensureSurvive();
        setUnderlineWidthNative(handler, value);
    }

    /**
     * 是否使用花字默认颜色
     */
    public boolean getUseEffectDefaultColor() {
        ensureSurvive();
        return getUseEffectDefaultColorNative(handler);
    }

    /**
     * 是否使用花字默认颜色
     */
    public void setUseEffectDefaultColor(boolean value) {
        ensureSurvive();
        setUseEffectDefaultColorNative(handler, value);
    }


    /**
     * Static, so it needs no live instance; the elements' handles are not checked with
     * ensureSurvive on the Java side.
     */
    public static native String listToJson(MaterialText[] v);

    /**
     * Static counterpart of listToJson that returns an array of instances built from the string;
     * no Java-side check is made on s.
     */
    public static native MaterialText[] listFromJson(String s);

    /**
     * The handle-taking overload that fromJson(String) forwards to; callers in this class guard it
     * with ensureSurvive first.
     */
    @Override
    native void fromJson(long handler, String s);

    @Override
    native String toJson(long handler);

    /**
     * The property natives are public and static and take a raw handle, so calling them directly
     * skips the liveness check that the instance accessors perform.
     */
    public static native long getAlignmentNative(long handler);

    public static native void setAlignmentNative(long handler, long v);

    public static native double getBackgroundAlphaNative(long handler);

    public static native void setBackgroundAlphaNative(long handler, double v);

    public static native String getBackgroundColorNative(long handler);

    public static native void setBackgroundColorNative(long handler, String v);

    public static native double getBoldWidthNative(long handler);

    public static native void setBoldWidthNative(long handler, double v);

    public static native String getBorderColorNative(long handler);

    public static native void setBorderColorNative(long handler, String v);

    public static native double getBorderWidthNative(long handler);

    public static native void setBorderWidthNative(long handler, double v);

    public static native String getContentNative(long handler);

    public static native void setContentNative(long handler, String v);

    public static native String getFallbackFontPathNative(long handler);

    public static native void setFallbackFontPathNative(long handler, String v);

    public static native String getFontIdNative(long handler);

    public static native void setFontIdNative(long handler, String v);

    public static native String getFontNameNative(long handler);

    public static native void setFontNameNative(long handler, String v);

    public static native String getFontPathNative(long handler);

    public static native void setFontPathNative(long handler, String v);

    public static native String getFontResourceIdNative(long handler);

    public static native void setFontResourceIdNative(long handler, String v);

    public static native double getFontSizeNative(long handler);

    public static native void setFontSizeNative(long handler, double v);

    public static native String getFontTitleNative(long handler);

    public static native void setFontTitleNative(long handler, String v);

    public static native boolean getHasShadowNative(long handler);

    public static native void setHasShadowNative(long handler, boolean v);

    public static native long getItalicDegreeNative(long handler);

    public static native void setItalicDegreeNative(long handler, long v);

    public static native String getKtvColorNative(long handler);

    public static native void setKtvColorNative(long handler, String v);

    public static native long getLayerWeightNative(long handler);

    public static native void setLayerWeightNative(long handler, long v);

    public static native double getLetterSpacingNative(long handler);

    public static native void setLetterSpacingNative(long handler, double v);

    public static native double getLineSpacingNative(long handler);

    public static native void setLineSpacingNative(long handler, double v);

    public static native double getShadowAlphaNative(long handler);

    public static native void setShadowAlphaNative(long handler, double v);

    public static native double getShadowAngleNative(long handler);

    public static native void setShadowAngleNative(long handler, double v);

    public static native String getShadowColorNative(long handler);

    public static native void setShadowColorNative(long handler, String v);

    public static native double getShadowDistanceNative(long handler);

    public static native void setShadowDistanceNative(long handler, double v);

    public static native Point getShadowPointNative(long handler);

    public static native void setShadowPointNative(long handler, Point v);

    public static native double getShadowSmoothingNative(long handler);

    public static native void setShadowSmoothingNative(long handler, double v);

    public static native boolean getShapeClipXNative(long handler);

    public static native void setShapeClipXNative(long handler, boolean v);

    public static native boolean getShapeClipYNative(long handler);

    public static native void setShapeClipYNative(long handler, boolean v);

    public static native String getStyleNameNative(long handler);

    public static native void setStyleNameNative(long handler, String v);

    public static native double getTextAlphaNative(long handler);

    public static native void setTextAlphaNative(long handler, double v);

    public static native String getTextColorNative(long handler);

    public static native void setTextColorNative(long handler, String v);

    public static native String[] getTextToAudioIdsNative(long handler);

    public static native void setTextToAudioIdsNative(long handler, String[] v);

    public static native long getTypesettingNative(long handler);

    public static native void setTypesettingNative(long handler, long v);

    public static native boolean getUnderlineNative(long handler);

    public static native void setUnderlineNative(long handler, boolean v);

    public static native double getUnderlineOffsetNative(long handler);

    public static native void setUnderlineOffsetNative(long handler, double v);

    public static native double getUnderlineWidthNative(long handler);

    public static native void setUnderlineWidthNative(long handler, double v);

    public static native boolean getUseEffectDefaultColorNative(long handler);

    public static native void setUseEffectDefaultColorNative(long handler, boolean v);


    /**
     * In this class it is called only by the no-argument constructor.
     */
    static native long nativeCreate();

    /**
     * Every constructor path that stores a handle goes through this call, and its result is what
     * nativeRelease later receives.
     */
    static native long nativeCopyHandler(long handler);

    /**
     * Called only from finalize, behind a guard that makes it run at most once per instance and
     * never with 0.
     */
    static native void nativeRelease(long handler);
}
