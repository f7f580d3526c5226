/*
 * Wraps a native tail-leader record that adds a text field to MaterialVideo, behind a long handle
 * of its own. The handle comes from nativeCreate or through nativeCopyHandler, and MaterialVideo's
 * handle is set separately through super.handler. Public methods check liveness with ensureSurvive
 * before calling native code, and finalize releases this class's handle once before deferring to
 * MaterialVideo.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class MaterialTailLeader extends MaterialVideo {
    /**
     * Hides MaterialVideo's handler. Only this value reaches the tail-leader natives.
     */
    long handler = 0;
    boolean released = false;

    public MaterialTailLeader() {
        super(0);
        handler = nativeCreate();
        // super.handler here is MaterialVideo's field, which receives its own value from
        // nativeCopyHandler.
        super.handler = nativeCopyHandler(handler);
    }

    MaterialTailLeader(long h) {
        super(h);
        // A non-positive handle leaves handler at 0, so getText, setText and the JSON methods
        // throw.
        if (h <= 0)
            return;
        handler = nativeCopyHandler(h);
    }

    public MaterialTailLeader(MaterialTailLeader other) {
        super(other);
        other.ensureSurvive();
        // Always false, since ensureSurvive has just passed.
        this.released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    protected void finalize() throws Throwable {
        // Releases only this class's handle, and MaterialVideo's is left to super.finalize.
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    public static native MaterialTailLeader[] listFromJson(String json);

    public static native String listToJson(MaterialTailLeader[] list);

    native void fromJson(long handler, String json);

    native String toJson(long handler);

    public static native String getTextNative(long handler);

    public static native void setTextNative(long handler, String value);

    static native long nativeCopyHandler(long _handler);

    @Override
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("MaterialTailLeader is dead object");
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

    public String getText() {
        ensureSurvive();
        return getTextNative(handler);
    }

    public void setText(String value) {
        ensureSurvive();
        setTextNative(handler, value);
    }

}
