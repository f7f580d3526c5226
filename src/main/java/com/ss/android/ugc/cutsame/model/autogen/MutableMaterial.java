/*
 * Wraps a native record of one replaceable material: a cover path, an id, a platform and a
 * relation video group. The platform is stored natively as an int and converted to and from
 * PlatformEnum by ordinal. It follows the same lifecycle as the other wrappers. A constructor
 * obtains the handle, each accessor checks liveness through ensureSurvive before calling a static
 * native, and finalize releases the handle once.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MutableMaterial {

    long handler;
    boolean released;


    long getHandler() {
        return handler;
    }

    native void fromJson(long handler, String json);

    native String toJson(long handler);

    public static native String getCoverPathNative(long handler);

    public static native void setCoverPathNative(long handler, String coverpath);

    public static native String getIdNative(long handler);

    public static native void setIdNative(long handler, String id);

    /**
     * The platform is an int on the native side. getPlatform and setPlatform map it to and from
     * PlatformEnum.
     */
    public static native int getPlatformNative(long handler);

    public static native void setPlatformNative(long handler, int platform);

    public static native String getRelationVideoGroupNative(long handler);

    public static native void setRelationVideoGroupNative(long handler, String relationvideogroup);

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    static native long nativeCopyHandler(long handler);

    public static native MutableMaterial[] listFromJson(String json);

    public static native String listToJson(MutableMaterial[] materials);


    public MutableMaterial() {
        handler = nativeCreate();
        released = false;
    }

    /**
     * A non-positive handle leaves the field at 0, and every accessor then throws
     * IllegalStateException.
     */
    MutableMaterial(long handler) {
        if (handler <= 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    public MutableMaterial(MutableMaterial that) {
        that.ensureSurvive();
        // Always false here, because ensureSurvive on the source has passed.
        this.released = that.released;
        this.handler = nativeCopyHandler(that.handler);
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases only a handle this wrapper still holds, and clears the fields afterwards so the
        // release is not repeated.
        if (!released) {
            if (handler != 0) {
                nativeRelease(handler);
            }
        }
        released = true;
        handler = 0;
        super.finalize();
    }


    public void ensureSurvive() {
        if (!released && handler != 0L) {
            return;
        }
        // Reached for a finalized wrapper or one whose handle was never set.
        throw new IllegalStateException("MutableMaterial is dead object");
    }


    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }

    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    public String getCoverPath() {
        ensureSurvive();
        return getCoverPathNative(handler);
    }

    public void setCoverPath(String coverpath) {
        ensureSurvive();
        setCoverPathNative(handler, coverpath);
    }

    public String getId() {
        ensureSurvive();
        return getIdNative(handler);
    }

    public void setId(String id) {
        ensureSurvive();
        setIdNative(handler, id);
    }

    public PlatformEnum getPlatform() {
        ensureSurvive();
        // The int indexes the PlatformEnum declaration order. 0 gives ALL, 1 gives ANDROID and 2
        // gives IOS, and any other value throws ArrayIndexOutOfBoundsException.
        return PlatformEnum.values()[getPlatformNative(handler)];
    }

    public void setPlatform(PlatformEnum platform) {
        ensureSurvive();
        // Stores the ordinal, for example ANDROID stores 1. A null argument throws
        // NullPointerException.
        setPlatformNative(handler, platform.ordinal());
    }

    public String getRelationVideoGroup() {
        ensureSurvive();
        // The relation video group is a string passed through unchanged.
        return getRelationVideoGroupNative(handler);
    }

    public void setRelationVideoGroup(String relationvideogroup) {
        ensureSurvive();
        setRelationVideoGroupNative(handler, relationvideogroup);
    }
}
