/*
 * Wraps a native sticker material record behind a Java object holding a long handle. Its fields
 * are nine strings: ids, category, name, path, icon and preview cover URLs, and unicode. A
 * constructor obtains the handle from nativeCreate, or through nativeCopyHandler from a raw handle
 * or another live MaterialSticker. Each public method calls ensureSurvive and then forwards
 * this.handler to a static native accessor or to the native JSON methods. finalize releases the
 * handle once, and the inherited Material handle is assigned separately via super.handler.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialSticker extends Material {
    /**
     * Hides the field of the same name in Material. Only this one is passed to the sticker
     * natives, and 0 marks an object without a native record.
     */
    long handler = 0;
    boolean released = false;

    public MaterialSticker() {
        super(0);
        handler = nativeCreate();
        // Material is constructed with 0 and only receives its handle here, after this class's own
        // handle exists.
        super.handler = nativeCopyHandler(handler);
    }

    MaterialSticker(long h) {
        super(h);
        // With a non-positive handle no copy is taken, so handler remains 0 and every accessor
        // below throws IllegalStateException.
        if (h <= 0)
            return;
        handler = nativeCopyHandler(h);
    }

    public MaterialSticker(MaterialSticker other) {
        super(other);
        // Runs after super(other), so a released source is rejected only once Material's copy
        // constructor has completed.
        other.ensureSurvive();
        // The check above guarantees other.released is false, so the new object always starts
        // unreleased.
        this.released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    protected void finalize() throws Throwable {
        // Frees this class's handle only if it is non-zero and not yet released. Material's handle
        // is left to super.finalize.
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
     * Static and outside ensureSurvive. Each element of the returned array is a MaterialSticker
     * created from native data, not from an existing instance.
     */
    public static native MaterialSticker[] listFromJson(String json);

    public static native String listToJson(MaterialSticker[] list);

    native void fromJson(long handler, String json);

    native String toJson(long handler);

    /**
     * All field accessors are static and take the handle explicitly. The instance wrappers further
     * down supply this.handler only after ensureSurvive.
     */
    public static native String getCategoryIdNative(long handler);

    public static native String getCategoryNameNative(long handler);

    public static native String getIconUrlNative(long handler);

    public static native String getNameNative(long handler);

    public static native String getPathNative(long handler);

    public static native String getPreviewCoverUrlNative(long handler);

    public static native String getResourceIdNative(long handler);

    public static native String getStickerIdNative(long handler);

    public static native String getUnicodeNative(long handler);

    public static native void setCategoryIdNative(long handler, String value);

    public static native void setCategoryNameNative(long handler, String value);

    public static native void setIconUrlNative(long handler, String value);

    public static native void setNameNative(long handler, String value);

    public static native void setPathNative(long handler, String value);

    public static native void setPreviewCoverUrlNative(long handler, String value);

    public static native void setResourceIdNative(long handler, String value);

    public static native void setStickerIdNative(long handler, String value);

    public static native void setUnicodeNative(long handler, String value);

    static native long nativeCopyHandler(long _handler);

    @Override
    public void ensureSurvive() {
        // A released object and one holding 0 are treated the same, because neither owns a usable
        // native record.
        if (released || handler == 0) {
            throw new IllegalStateException("MaterialSticker is dead object");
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

    public String getIconUrl() {
        ensureSurvive();
        return getIconUrlNative(handler);
    }

    public void setIconUrl(String value) {
        ensureSurvive();
        setIconUrlNative(handler, value);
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

    public String getPreviewCoverUrl() {
        ensureSurvive();
        return getPreviewCoverUrlNative(handler);
    }

    public void setPreviewCoverUrl(String value) {
        ensureSurvive();
        setPreviewCoverUrlNative(handler, value);
    }

    public String getResourceId() {
        ensureSurvive();
        return getResourceIdNative(handler);
    }

    public void setResourceId(String value) {
        ensureSurvive();
        setResourceIdNative(handler, value);
    }

    public String getStickerId() {
        ensureSurvive();
        return getStickerIdNative(handler);
    }

    public void setStickerId(String value) {
        ensureSurvive();
        setStickerIdNative(handler, value);
    }

    public String getUnicode() {
        ensureSurvive();
        return getUnicodeNative(handler);
    }

    public void setUnicode(String value) {
        ensureSurvive();
        setUnicodeNative(handler, value);
    }

}
