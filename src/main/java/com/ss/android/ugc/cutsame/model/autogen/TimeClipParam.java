/*
 * Wraps a native clip-timing record (speed, trim in, trim out) behind a long handle. Each accessor
 * checks liveness with ensureSurvive, then passes the handle to the matching static native getter
 * or setter. The handle comes from nativeCreate or nativeCopyHandler and is freed by finalize
 * through nativeRelease, after which calls throw IllegalStateException.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class TimeClipParam {
    long handler = 0L;

    public TimeClipParam() {
        handler = nativeCreate();
    }

    /**
     * A handle of 0 or below leaves this object without a record, so all its accessors throw.
     */
    TimeClipParam(long nativeHandler) {
        if (nativeHandler <= 0L) {
            return;
        }
        handler = nativeCopyHandler(nativeHandler);
    }

    /**
     * ensureSurvive rejects a released source, so released is always copied as false.
     */
    public TimeClipParam(TimeClipParam source) {
        source.ensureSurvive();
        this.released = source.released;
        handler = nativeCopyHandler(source.handler);
    }

    boolean released = false;

    long getHandler() {
        return handler;
    }

    /**
     * Zeroing handler after release makes any later accessor fail in ensureSurvive.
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

    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("TimeClipParam is dead object");
        }
    }

    public void fromJson(String value) {
        ensureSurvive();
        fromJson(handler, value);
    }

    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    /**
     * Speed is a double and both trim points are longs. They pass to native code with no Java-side
     * range check and no ordering check between trim in and trim out.
     */
    public double getSpeed() {
        ensureSurvive();
        return getSpeedNative(handler);
    }

    public void setSpeed(double value) {
        ensureSurvive();
        setSpeedNative(handler, value);
    }

    public long getTrimIn() {
        ensureSurvive();
        return getTrimInNative(handler);
    }

    public void setTrimIn(long value) {
        ensureSurvive();
        setTrimInNative(handler, value);
    }

    public long getTrimOut() {
        ensureSurvive();
        return getTrimOutNative(handler);
    }

    public void setTrimOut(long value) {
        ensureSurvive();
        setTrimOutNative(handler, value);
    }
    static native void nativeRelease(long handler);

    static native long nativeCreate();

    native void fromJson(long handler, String value);

    native String toJson(long handler);

    static native long nativeCopyHandler(long sourceHandler);

    public static native TimeClipParam[] listFromJson(String value);

    public static native String listToJson(TimeClipParam[] value);

    public static native double getSpeedNative(long handler);

    public static native long getTrimInNative(long handler);

    public static native long getTrimOutNative(long handler);

    public static native void setSpeedNative(long handler, double value);

    public static native void setTrimInNative(long handler, long value);

    public static native void setTrimOutNative(long handler, long value);

}
