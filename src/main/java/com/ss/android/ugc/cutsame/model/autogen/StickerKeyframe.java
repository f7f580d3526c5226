/*
 * Wraps a native sticker keyframe that holds a position and a scale as Point objects and a
 * rotation as a double, and extends Keyframe. The class declares its own handler field, which
 * hides the one in Keyframe. Every accessor here, including the overridden fromJson and toJson,
 * runs ensureSurvive and then uses this class's field. The no-arg constructor makes the handle
 * with nativeCreate and also stores a copy of it in Keyframe's field. finalize releases this
 * class's handle before calling Keyframe's finalize.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class StickerKeyframe extends Keyframe
{
    long handler = 0L;

    public static native StickerKeyframe[] listFromJson(String pStr);

    public static native String listToJson(StickerKeyframe[] pObj);

    static native long nativeCopyHandler(long handler);

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    public static native Point getPositionNative(long handler);

    public static native void setPositionNative(long handler, Point position);

    public static native double getRotationNative(long handler);

    public static native void setRotationNative(long handler, double rotation);

    public static native Point getScaleNative(long handler);

    public static native void setScaleNative(long handler, Point scale);

    boolean released = false;

    StickerKeyframe(long handler) {
        // Keyframe's constructor receives the raw handle before the positive check below runs.
        super(handler);
        if (handler <= 0) {
            return; // a non-positive handle leaves this object without a native peer
        }
        this.handler = nativeCopyHandler(handler);
    }

    public StickerKeyframe() {
        super(0L);
        handler=nativeCreate();
        // The superclass field gets its own value through this class's nativeCopyHandler, not the
        // handle from nativeCreate itself.
        super.handler = nativeCopyHandler(handler);
    }

    public StickerKeyframe(StickerKeyframe other) {
        // super(other) must come first in Java, so it runs before other.ensureSurvive() below.
        super(other);
        other.ensureSurvive();
        released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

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
            throw new IllegalStateException("StickerKeyframe is dead object");
        }
    }

    @Override
    native void fromJson(long handler, String pStr);

    @Override
    public void fromJson(String pStr) {
        ensureSurvive();
        fromJson(handler,pStr);
    }

    @Override
    native String toJson(long handler);

    @Override
    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    public Point getPosition() {
        ensureSurvive();
        return getPositionNative(handler);
    }

    public void setPosition(Point position) {
        ensureSurvive();
        setPositionNative(handler,position);
    }

    public double getRotation() {
        ensureSurvive();
        return getRotationNative(handler);
    }

    public void setRotation(double rotation) {
        ensureSurvive();
        setRotationNative(handler,rotation);
    }

    public Point getScale() {
        ensureSurvive();
        return getScaleNative(handler);
    }

    public void setScale(Point scale) {
        ensureSurvive();
        setScaleNative(handler,scale);
    }

    
}
