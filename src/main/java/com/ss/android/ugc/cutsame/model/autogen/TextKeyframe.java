/*
 * Wraps a native text keyframe record behind a long handle and exposes its styling and placement
 * fields (alphas, colours, border, position, rotation, scale, shadow) as getters and setters. Each
 * accessor first calls ensureSurvive, then passes the handle to a static native function, so no
 * field values are kept on the Java side. The handle comes from nativeCreate or nativeCopyHandler
 * in a constructor, and finalize passes it to nativeRelease once and then zeroes it. As a Keyframe
 * subclass it also fills the parent's own handler field.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class TextKeyframe extends Keyframe {
    /**
     * Native handle for this object; 0 means no record, which makes ensureSurvive throw. It hides
     * the Keyframe field of the same name, so this class reaches the parent's value only through
     * super.handler.
     */
    long handler = 0L;

    /**
     * The parent is built with 0 first. nativeCreate then supplies this class's handle, and
     * nativeCopyHandler applied to it supplies the parent's handler.
     */
    public TextKeyframe() {
        super(0L);
        handler = nativeCreate();
        super.handler = nativeCopyHandler(handler);
    }

    /**
     * The parent constructor runs first with the raw value. A zero or negative handle leaves
     * handler at 0, so every public accessor on the result throws IllegalStateException. Otherwise
     * the stored handle is nativeCopyHandler's result, not the argument itself.
     */
    TextKeyframe(long nativeHandler) {
        super(nativeHandler);
        if (nativeHandler <= 0L) {
            return;
        }
        handler = nativeCopyHandler(nativeHandler);
    }

    /**
     * The parent copy constructor runs before the liveness check, because super must come first.
     * ensureSurvive throws for a released source, so the copied released flag is always false.
     */
    public TextKeyframe(TextKeyframe source) {
        super(source);
        source.ensureSurvive();
        this.released = source.released;
        handler = nativeCopyHandler(source.handler);
    }

    /**
     * Set by finalize; once true, ensureSurvive rejects every further call.
     */
    boolean released = false;

    /**
     * Callers going through the Keyframe type receive this class's handle rather than the parent's
     * field.
     */
    @Override
    long getHandler() {
        return handler;
    }

    /**
     * The released and zero checks keep nativeRelease from running twice or on an empty handle.
     * Zeroing afterwards makes any later accessor call fail in ensureSurvive.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        this.released = true;
        this.handler = 0;
        super.finalize();
    }

    /**
     * For example, an object built with handle -1 keeps handler 0 and throws here on its first
     * accessor call.
     */
    @Override
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("TextKeyframe is dead object");
        }
    }

    @Override
    public void fromJson(String value) {
        ensureSurvive();
        fromJson(handler, value);
    }

    @Override
    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    /**
     * Every pair below follows this pattern. Values such as alphas, widths and colour strings go
     * to native code with no Java-side range or format check.
     */
    public double getBackgroundAlpha() {
        ensureSurvive();
        return getBackgroundAlphaNative(handler);
    }

    public void setBackgroundAlpha(double value) {
        ensureSurvive();
        setBackgroundAlphaNative(handler, value);
    }

    public String getBackgroundColor() {
        ensureSurvive();
        return getBackgroundColorNative(handler);
    }

    public void setBackgroundColor(String value) {
        ensureSurvive();
        setBackgroundColorNative(handler, value);
    }

    public String getBorderColor() {
        ensureSurvive();
        return getBorderColorNative(handler);
    }

    public void setBorderColor(String value) {
        ensureSurvive();
        setBorderColorNative(handler, value);
    }

    public double getBorderWidth() {
        ensureSurvive();
        return getBorderWidthNative(handler);
    }

    public void setBorderWidth(double value) {
        ensureSurvive();
        setBorderWidthNative(handler, value);
    }

    public Point getPosition() {
        ensureSurvive();
        return getPositionNative(handler);
    }

    public void setPosition(Point value) {
        ensureSurvive();
        setPositionNative(handler, value);
    }

    public double getRotation() {
        ensureSurvive();
        return getRotationNative(handler);
    }

    public void setRotation(double value) {
        ensureSurvive();
        setRotationNative(handler, value);
    }

    public Point getScale() {
        ensureSurvive();
        return getScaleNative(handler);
    }

    public void setScale(Point value) {
        ensureSurvive();
        setScaleNative(handler, value);
    }

    public double getShadowAlpha() {
        ensureSurvive();
        return getShadowAlphaNative(handler);
    }

    public void setShadowAlpha(double value) {
        ensureSurvive();
        setShadowAlphaNative(handler, value);
    }

    public double getShadowAngle() {
        ensureSurvive();
        return getShadowAngleNative(handler);
    }

    public void setShadowAngle(double value) {
        ensureSurvive();
        setShadowAngleNative(handler, value);
    }

    public String getShadowColor() {
        ensureSurvive();
        return getShadowColorNative(handler);
    }

    public void setShadowColor(String value) {
        ensureSurvive();
        setShadowColorNative(handler, value);
    }

    public Point getShadowPoint() {
        ensureSurvive();
        return getShadowPointNative(handler);
    }

    public void setShadowPoint(Point value) {
        ensureSurvive();
        setShadowPointNative(handler, value);
    }

    public double getShadowSmoothing() {
        ensureSurvive();
        return getShadowSmoothingNative(handler);
    }

    public void setShadowSmoothing(double value) {
        ensureSurvive();
        setShadowSmoothingNative(handler, value);
    }

    public double getTextAlpha() {
        ensureSurvive();
        return getTextAlphaNative(handler);
    }

    public void setTextAlpha(double value) {
        ensureSurvive();
        setTextAlphaNative(handler, value);
    }

    public String getTextColor() {
        ensureSurvive();
        return getTextColorNative(handler);
    }

    public void setTextColor(String value) {
        ensureSurvive();
        setTextColorNative(handler, value);
    }
    /**
     * The accessor natives are static and take the handle explicitly. listFromJson and listToJson
     * convert whole arrays and do no liveness check.
     */
    static native void nativeRelease(long handler);

    static native long nativeCreate();

    native void fromJson(long handler, String value);

    native String toJson(long handler);

    static native long nativeCopyHandler(long sourceHandler);

    public static native TextKeyframe[] listFromJson(String value);

    public static native String listToJson(TextKeyframe[] value);

    public static native double getBackgroundAlphaNative(long handler);

    public static native String getBackgroundColorNative(long handler);

    public static native String getBorderColorNative(long handler);

    public static native double getBorderWidthNative(long handler);

    public static native Point getPositionNative(long handler);

    public static native double getRotationNative(long handler);

    public static native Point getScaleNative(long handler);

    public static native double getShadowAlphaNative(long handler);

    public static native double getShadowAngleNative(long handler);

    public static native String getShadowColorNative(long handler);

    public static native Point getShadowPointNative(long handler);

    public static native double getShadowSmoothingNative(long handler);

    public static native double getTextAlphaNative(long handler);

    public static native String getTextColorNative(long handler);

    public static native void setBackgroundAlphaNative(long handler, double value);

    public static native void setBackgroundColorNative(long handler, String value);

    public static native void setBorderColorNative(long handler, String value);

    public static native void setBorderWidthNative(long handler, double value);

    public static native void setPositionNative(long handler, Point value);

    public static native void setRotationNative(long handler, double value);

    public static native void setScaleNative(long handler, Point value);

    public static native void setShadowAlphaNative(long handler, double value);

    public static native void setShadowAngleNative(long handler, double value);

    public static native void setShadowColorNative(long handler, String value);

    public static native void setShadowPointNative(long handler, Point value);

    public static native void setShadowSmoothingNative(long handler, double value);

    public static native void setTextAlphaNative(long handler, double value);

    public static native void setTextColorNative(long handler, String value);

}
