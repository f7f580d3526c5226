/*
 * Wraps a native track record with a flag, an id, a type and an array of Segment objects. Each is
 * read or written through a static native call with the handle, after ensureSurvive confirms the
 * object is live. The handle comes from nativeCreate or nativeCopyHandler and is released once by
 * finalize through nativeRelease. Single tracks and arrays of tracks convert to and from JSON
 * through native methods.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class Track {
    long handler = 0L;

    public Track() {
        handler = nativeCreate();
    }

    /**
     * Handles of 0 or below leave handler at 0, so every accessor on the result throws.
     */
    Track(long nativeHandler) {
        if (nativeHandler <= 0L) {
            return;
        }
        handler = nativeCopyHandler(nativeHandler);
    }

    /**
     * released is always copied as false, since ensureSurvive has already rejected a released
     * source.
     */
    public Track(Track source) {
        source.ensureSurvive();
        this.released = source.released;
        handler = nativeCopyHandler(source.handler);
    }

    boolean released = false;

    long getHandler() {
        return handler;
    }

    /**
     * The released and zero checks keep nativeRelease from running twice; zeroing makes later
     * calls throw.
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
            throw new IllegalStateException("Track is dead object");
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

    public long getFlag() {
        ensureSurvive();
        return getFlagNative(handler);
    }

    public void setFlag(long value) {
        ensureSurvive();
        setFlagNative(handler, value);
    }

    public String getId() {
        ensureSurvive();
        return getIdNative(handler);
    }

    public void setId(String value) {
        ensureSurvive();
        setIdNative(handler, value);
    }

    /**
     * Segments move as a whole array in both directions. The getter returns whatever array the
     * native call produces, and the setter passes the given array straight to native code.
     */
    public Segment[] getSegments() {
        ensureSurvive();
        return getSegmentsNative(handler);
    }

    public void setSegments(Segment[] value) {
        ensureSurvive();
        setSegmentsNative(handler, value);
    }

    public String getType() {
        ensureSurvive();
        return getTypeNative(handler);
    }

    public void setType(String value) {
        ensureSurvive();
        setTypeNative(handler, value);
    }
    static native void nativeRelease(long handler);

    static native long nativeCreate();

    native void fromJson(long handler, String value);

    native String toJson(long handler);

    static native long nativeCopyHandler(long sourceHandler);

    public static native Track[] listFromJson(String value);

    public static native String listToJson(Track[] value);

    public static native long getFlagNative(long handler);

    public static native String getIdNative(long handler);

    public static native Segment[] getSegmentsNative(long handler);

    public static native String getTypeNative(long handler);

    public static native void setFlagNative(long handler, long value);

    public static native void setIdNative(long handler, String value);

    public static native void setSegmentsNative(long handler, Segment[] value);

    public static native void setTypeNative(long handler, String value);

}
