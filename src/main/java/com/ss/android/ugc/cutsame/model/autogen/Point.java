/*
 * Wraps a native point holding two doubles, x and y, behind a long handle. Each getter, setter and
 * JSON method first calls ensureSurvive, which throws once the handle is 0 or the object is marked
 * released, and then passes the handle to a static native method. The handle comes from
 * nativeCreate, or from nativeCopyHandler when built from another handle or Point, and finalize
 * gives it back through nativeRelease. JSON conversion, for one point or an array, is done only by
 * native methods.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class Point
{
    long handler = 0L;

    public static native Point[] listFromJson(String pStr);

    public static native String listToJson(Point[] pObj);

    static native long nativeCopyHandler(long handler);

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    public static native double getXNative(long handler);

    public static native void setXNative(long handler, double x);

    public static native double getYNative(long handler);

    public static native void setYNative(long handler, double y);

    boolean released = false;

    /**
     * A handle of 0 or below, say -1, returns early and leaves handler at 0, so the first accessor
     * call throws.
     */
    Point(long handler) {
        if (handler <= 0) {
            return; // a non-positive handle leaves this object without a native peer
        }
        this.handler = nativeCopyHandler(handler);
    }

    public Point() {
        handler=nativeCreate();
    }

    public Point(Point other) {
        other.ensureSurvive();
        // ensureSurvive above throws when other.released is true, so this line always copies
        // false.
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
            throw new IllegalStateException("Point is dead object");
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

    public double getX() {
        ensureSurvive();
        return getXNative(handler);
    }

    public void setX(double x) {
        ensureSurvive();
        setXNative(handler,x);
    }

    public double getY() {
        ensureSurvive();
        return getYNative(handler);
    }

    public void setY(double y) {
        ensureSurvive();
        setYNative(handler,y);
    }

    
}
