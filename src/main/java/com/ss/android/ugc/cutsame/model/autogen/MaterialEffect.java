/*
 * Wraps a native effect material record behind a Java object that holds a long handle to it.
 * Construction either creates a record with nativeCreate or takes a handle through
 * nativeCopyHandler, from a raw value or from another live MaterialEffect. Each public method
 * checks liveness with ensureSurvive and then forwards this.handler to a native call, which does
 * the actual JSON parsing, printing and field access. finalize frees the handle at most once.
 * Material keeps its own handle in the inherited field that super.handler names.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialEffect extends Material {
    /**
     * Shadows Material's handler. The natives in this class always receive this field, never
     * super.handler. A value of 0 marks an object with no native record.
     */
    long handler = 0;
    boolean released = false;

    public MaterialEffect() {
        // Material is built with 0 first, and its field is filled in only after this class has its
        // own handle.
        super(0);
        handler = nativeCreate();
        super.handler = nativeCopyHandler(handler);
    }

    MaterialEffect(long h) {
        super(h);
        // A non-positive handle skips the copy, so handler stays 0 and every getter or setter then
        // throws IllegalStateException.
        if (h <= 0)
            return;
        handler = nativeCopyHandler(h);
    }

    public MaterialEffect(MaterialEffect other) {
        super(other);
        // super(other) has already run when this check rejects a released or empty source.
        other.ensureSurvive();
        // The check above throws when other.released is true, so this assignment always stores
        // false.
        this.released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    protected void finalize() throws Throwable {
        // Guards against freeing a zero handle or freeing twice. Material's handle is released, if
        // at all, by super.finalize.
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    /**
     * Static and unguarded, so list conversion works without any instance. Elements come back as
     * MaterialEffect objects built from native data.
     */
    public static native MaterialEffect[] listFromJson(String json);

    public static native String listToJson(MaterialEffect[] list);

    native void fromJson(long handler, String json);

    native String toJson(long handler);

    /**
     * The field natives are static and take the handle as an argument. The instance wrappers below
     * supply this.handler after ensureSurvive.
     */
    public static native long getApplyTargetTypeNative(long handler);

    public static native String getCategoryIdNative(long handler);

    public static native String getCategoryNameNative(long handler);

    public static native String getEffectIdNative(long handler);

    public static native String getNameNative(long handler);

    public static native String getPathNative(long handler);

    public static native String getResourceIdNative(long handler);

    public static native double getValueNative(long handler);

    public static native void setApplyTargetTypeNative(long handler, long value);

    public static native void setCategoryIdNative(long handler, String value);

    public static native void setCategoryNameNative(long handler, String value);

    public static native void setEffectIdNative(long handler, String value);

    public static native void setNameNative(long handler, String value);

    public static native void setPathNative(long handler, String value);

    public static native void setResourceIdNative(long handler, String value);

    public static native void setValueNative(long handler, double value);

    static native long nativeCopyHandler(long _handler);

    @Override
    public void ensureSurvive() {
        // Treats a released object and one built from a non-positive handle alike: both have
        // failed to own a native record.
        if (released || handler == 0) {
            throw new IllegalStateException("MaterialEffect is dead object");
        }
    }

    @Override
    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }

    @Override
    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    /**
     * Returns the apply-target type as a raw long straight from the native record, with no range
     * check on the Java side.
     */
    public long getApplyTargetType() {
        ensureSurvive();
        return getApplyTargetTypeNative(handler);
    }

    public void setApplyTargetType(long value) {
        ensureSurvive();
        setApplyTargetTypeNative(handler, value);
    }

    public String getCategoryId() {
        ensureSurvive();
        return getCategoryIdNative(handler);
    }

    public void setCategoryId(String value) {
        ensureSurvive();
        setCategoryIdNative(handler, value);
    }

    public String getCategoryName() {
        ensureSurvive();
        return getCategoryNameNative(handler);
    }

    public void setCategoryName(String value) {
        ensureSurvive();
        setCategoryNameNative(handler, value);
    }

    public String getEffectId() {
        ensureSurvive();
        return getEffectIdNative(handler);
    }

    public void setEffectId(String value) {
        ensureSurvive();
        setEffectIdNative(handler, value);
    }

    public String getName() {
        ensureSurvive();
        return getNameNative(handler);
    }

    public void setName(String value) {
        ensureSurvive();
        setNameNative(handler, value);
    }

    public String getPath() {
        ensureSurvive();
        return getPathNative(handler);
    }

    public void setPath(String value) {
        ensureSurvive();
        setPathNative(handler, value);
    }

    public String getResourceId() {
        ensureSurvive();
        return getResourceIdNative(handler);
    }

    public void setResourceId(String value) {
        ensureSurvive();
        setResourceIdNative(handler, value);
    }

    public double getValue() {
        ensureSurvive();
        return getValueNative(handler);
    }

    public void setValue(double value) {
        ensureSurvive();
        setValueNative(handler, value);
    }

}
