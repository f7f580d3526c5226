/*
 * Wraps a native time range record holding a start and a duration as longs. Both are read and
 * written through static native calls keyed by a handle, after an ensureSurvive check. The handle
 * comes from nativeCreate or nativeCopyHandler; finalize releases it once through nativeRelease
 * and zeroes it.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class Timerange {
    long handler = 0L;

    public Timerange() {
        handler = nativeCreate();
    }

    /**
     * Handles of 0 or below leave handler at 0, so all accessors throw IllegalStateException.
     */
    Timerange(long nativeHandler) {
        if (nativeHandler <= 0L) {
            return;
        }
        handler = nativeCopyHandler(nativeHandler);
    }

    /**
     * released is always copied as false, since ensureSurvive has already rejected a released
     * source.
     */
    public Timerange(Timerange source) {
        source.ensureSurvive();
        this.released = source.released;
        handler = nativeCopyHandler(source.handler);
    }

    boolean released = false;

    long getHandler() {
        return handler;
    }

    /**
     * Zeroing handler after release makes any accessor called later fail in ensureSurvive.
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
            throw new IllegalStateException("Timerange is dead object");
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

    public long getDuration() {
        ensureSurvive();
        return getDurationNative(handler);
    }

    /**
     * Start and duration are set independently; no Java-side check keeps them consistent.
     */
    public void setDuration(long value) {
        ensureSurvive();
        setDurationNative(handler, value);
    }

    public long getStart() {
        ensureSurvive();
        return getStartNative(handler);
    }

    public void setStart(long value) {
        ensureSurvive();
        setStartNative(handler, value);
    }
    static native void nativeRelease(long handler);

    static native long nativeCreate();

    native void fromJson(long handler, String value);

    native String toJson(long handler);

    static native long nativeCopyHandler(long sourceHandler);

    public static native Timerange[] listFromJson(String value);

    public static native String listToJson(Timerange[] value);

    public static native long getDurationNative(long handler);

    public static native long getStartNative(long handler);

    public static native void setDurationNative(long handler, long value);

    public static native void setStartNative(long handler, long value);

}
