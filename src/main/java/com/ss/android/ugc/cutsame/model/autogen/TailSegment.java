/*
 * Wraps a native tail segment holding a material id, a target start time as a long and a text
 * string. Each getter, setter and JSON method calls ensureSurvive, which throws when the handle is
 * 0 or the object is marked released, and then passes the handle to a static native method. The
 * handle comes from nativeCreate or nativeCopyHandler, and finalize hands it to nativeRelease.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class TailSegment
{
    long handler = 0L;

    public static native TailSegment[] listFromJson(String pStr);

    public static native String listToJson(TailSegment[] pObj);

    static native long nativeCopyHandler(long handler);

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    public static native String getMaterialIdNative(long handler);

    public static native void setMaterialIdNative(long handler, String materialId);

    public static native long getTargetStartTimeNative(long handler);

    public static native void setTargetStartTimeNative(long handler, long targetStartTime);

    public static native String getTextNative(long handler);

    public static native void setTextNative(long handler, String text);

    boolean released = false;

    /**
     * A handle of 0 or below returns early and leaves handler at 0, so this wrapper is dead from
     * the start.
     */
    TailSegment(long handler) {
        if (handler <= 0) {
            return; // a non-positive handle leaves this object without a native peer
        }
        this.handler = nativeCopyHandler(handler);
    }

    public TailSegment() {
        handler=nativeCreate();
    }

    public TailSegment(TailSegment other) {
        other.ensureSurvive();
        // Always copies false, since ensureSurvive above throws when other.released is true.
        released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    /**
     * Zeroing the handle after release makes a second finalize skip nativeRelease.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        released = true;
        handler = 0L;
        super.finalize();
    }

    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("TailSegment is dead object");
        }
    }

    
    native void fromJson(long handler, String pStr);

    public void fromJson(String pStr) {
        ensureSurvive();
        fromJson(handler,pStr);
    }

    native String toJson(long handler);

    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    public String getMaterialId() {
        ensureSurvive();
        return getMaterialIdNative(handler);
    }

    public void setMaterialId(String materialId) {
        ensureSurvive();
        setMaterialIdNative(handler,materialId);
    }

    public long getTargetStartTime() {
        ensureSurvive();
        return getTargetStartTimeNative(handler);
    }

    /**
     * The start time is a long with no range check in Java; negative values pass through.
     */
    public void setTargetStartTime(long targetStartTime) {
        ensureSurvive();
        setTargetStartTimeNative(handler,targetStartTime);
    }

    public String getText() {
        ensureSurvive();
        return getTextNative(handler);
    }

    /**
     * No null check; the text goes to native code as given.
     */
    public void setText(String text) {
        ensureSurvive();
        setTextNative(handler,text);
    }

    
}
