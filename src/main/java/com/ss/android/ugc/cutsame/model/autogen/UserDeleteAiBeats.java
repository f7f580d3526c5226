/*
 * Wraps a native record holding three long arrays: beat0, beat1 and melody0. Each array is
 * exchanged whole through a static native getter or setter keyed by the handle, after an
 * ensureSurvive check. The handle comes from nativeCreate or nativeCopyHandler, and finalize
 * releases it once through nativeRelease and sets it to 0.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class UserDeleteAiBeats {
    long handler = 0L;

    public UserDeleteAiBeats() {
        handler = nativeCreate();
    }

    /**
     * A handle of 0 or below yields an object whose accessors all throw IllegalStateException.
     */
    UserDeleteAiBeats(long nativeHandler) {
        if (nativeHandler <= 0L) {
            return;
        }
        handler = nativeCopyHandler(nativeHandler);
    }

    /**
     * released is always copied as false, because ensureSurvive throws for a released source.
     */
    public UserDeleteAiBeats(UserDeleteAiBeats source) {
        source.ensureSurvive();
        this.released = source.released;
        handler = nativeCopyHandler(source.handler);
    }

    boolean released = false;

    long getHandler() {
        return handler;
    }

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
            throw new IllegalStateException("UserDeleteAiBeats is dead object");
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
     * The getters return whatever array the native call produces, and the setters hand the
     * caller's array to native code. Nothing here copies or checks the array contents.
     */
    public long[] getBeat0() {
        ensureSurvive();
        return getBeat0Native(handler);
    }

    public void setBeat0(long[] value) {
        ensureSurvive();
        setBeat0Native(handler, value);
    }

    public long[] getBeat1() {
        ensureSurvive();
        return getBeat1Native(handler);
    }

    public void setBeat1(long[] value) {
        ensureSurvive();
        setBeat1Native(handler, value);
    }

    public long[] getMelody0() {
        ensureSurvive();
        return getMelody0Native(handler);
    }

    public void setMelody0(long[] value) {
        ensureSurvive();
        setMelody0Native(handler, value);
    }
    static native void nativeRelease(long handler);

    static native long nativeCreate();

    native void fromJson(long handler, String value);

    native String toJson(long handler);

    static native long nativeCopyHandler(long sourceHandler);

    /**
     * Static array conversion, so it runs without any ensureSurvive check.
     */
    public static native UserDeleteAiBeats[] listFromJson(String value);

    public static native String listToJson(UserDeleteAiBeats[] value);

    public static native long[] getBeat0Native(long handler);

    public static native long[] getBeat1Native(long handler);

    public static native long[] getMelody0Native(long handler);

    public static native void setBeat0Native(long handler, long[] value);

    public static native void setBeat1Native(long handler, long[] value);

    public static native void setMelody0Native(long handler, long[] value);

}
