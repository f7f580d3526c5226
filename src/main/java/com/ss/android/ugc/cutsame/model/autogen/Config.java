/*
 * Wraps a settings object that lives on the native side and is reached through a long handle. Each
 * Java instance holds only that handle, so every property read or write crosses into native code.
 * An instance gets its handle from nativeCreate, from a raw handle passed through
 * nativeCopyHandler, or from another live Config, and finalize passes the handle to nativeRelease.
 * Every public accessor calls ensureSurvive first, so use after finalization, or on an instance
 * whose handle stayed 0, throws IllegalStateException before any native call.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class Config {

    /**
     * Native handle; 0 means no native object is attached, which ensureSurvive treats the same as
     * released.
     */
    long handler = 0;
    /**
     * Set to true only by finalize; once true, every public accessor throws.
     */
    boolean released = false;
    static native long nativeCreate();
    public Config() {
        handler = nativeCreate();
    }
    static native long nativeCopyHandler(long handler);
    /**
     * Package-private constructor that adopts a handle from native code. A handle of 0 or below
     * returns early and leaves handler at 0, so the instance is dead from the start: for example,
     * Config(0) followed by getVideoMute() throws IllegalStateException.
     */
    Config(long handler) {
        if (handler <= 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    /**
     * Checks other first, so copying a finalized Config throws before nativeCopyHandler runs; the
     * new instance takes other's released flag and its own handle from nativeCopyHandler.
     */
    public Config(Config other) {
        other.ensureSurvive();
        this.released = other.released;
        this.handler = nativeCopyHandler(other.handler);
    }

    /**
     * Package-private access to the raw handle for code in this package that passes it to native
     * calls.
     */
    long getHandler() {
        return handler;
    }

    static native void nativeRelease(long handler);
    /**
     * The guard calls nativeRelease at most once, and only for an attached handle. Clearing both
     * fields afterwards makes every later accessor call fail in ensureSurvive instead of reusing
     * the old handle.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        released = true;
        handler = 0;
        super.finalize();
    }

    /**
     * Gate run at the start of each public instance accessor and the JSON methods; it is public,
     * so callers can check liveness themselves.
     */
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("Config is dead object");
        }
    }

    /**
     * Instance native overload that takes the handle explicitly; the public overload below
     * supplies the field only after the liveness check.
     */
    native void fromJson(long handler, String json);
    public void fromJson(String json) {
        ensureSurvive();
        fromJson(handler, json);
    }

    native String toJson(long handler);
    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    /**
     * The static list conversions take no handle, and on the Java side they check neither the
     * array nor its elements.
     */
    public static native String listToJson(Config[] list);

    public static native Config[] listFromJson(String json);

    /**
     * The static native accessors take the handle as an argument, so calling them directly skips
     * ensureSurvive. The public instance methods below wrap each one with that check.
     */
    public static native long getAdjustMaxIndexNative(long handler);

    public static native void setAdjustMaxIndexNative(long handler, long property);

    public static native long getExtractAudioLastIndexNative(long handler);

    public static native void setExtractAudioLastIndexNative(long handler, long property);

    public static native String getLyricsRecognitionIdNative(long handler);

    public static native void setLyricsRecognitionIdNative(long handler, String property);

    public static native boolean getLyricsSyncNative(long handler);

    public static native void setLyricsSyncNative(long handler, boolean property);

    public static native long getRecordAudioLastIndexNative(long handler);

    public static native void setRecordAudioLastIndexNative(long handler, long property);

    public static native long getStickerMaxIndexNative(long handler);

    public static native void setStickerMaxIndexNative(long handler, long property);

    public static native String getSubtitleRecognitionIdNative(long handler);

    public static native void setSubtitleRecognitionIdNative(long handler, String property);

    public static native boolean getSubtitleSyncNative(long handler);

    public static native void setSubtitleSyncNative(long handler, boolean property);

    public static native boolean getVideoMuteNative(long handler);

    public static native void setVideoMuteNative(long handler, boolean property);

    /**
     * Each getter and setter follows the same order: first ensureSurvive, then the static native
     * call with this instance's handle.
     */
    public long getAdjustMaxIndex() {
        ensureSurvive();
        return getAdjustMaxIndexNative(handler);
    }

    public void setAdjustMaxIndex(long property) {
        ensureSurvive();
        setAdjustMaxIndexNative(handler, property);
    }

    public long getExtractAudioLastIndex() {
        ensureSurvive();
        return getExtractAudioLastIndexNative(handler);
    }

    public void setExtractAudioLastIndex(long property) {
        ensureSurvive();
        setExtractAudioLastIndexNative(handler, property);
    }

    public String getLyricsRecognitionId() {
        ensureSurvive();
        return getLyricsRecognitionIdNative(handler);
    }

    /**
     * The string is passed to native code unchanged; Java does no null check on property before
     * the call.
     */
    public void setLyricsRecognitionId(String property) {
        ensureSurvive();
        setLyricsRecognitionIdNative(handler, property);
    }

    public boolean getLyricsSync() {
        ensureSurvive();
        return getLyricsSyncNative(handler);
    }

    public void setLyricsSync(boolean property) {
        ensureSurvive();
        setLyricsSyncNative(handler, property);
    }

    public long getRecordAudioLastIndex() {
        ensureSurvive();
        return getRecordAudioLastIndexNative(handler);
    }

    public void setRecordAudioLastIndex(long property) {
        ensureSurvive();
        setRecordAudioLastIndexNative(handler, property);
    }

    public long getStickerMaxIndex() {
        ensureSurvive();
        return getStickerMaxIndexNative(handler);
    }

    public void setStickerMaxIndex(long property) {
        ensureSurvive();
        setStickerMaxIndexNative(handler, property);
    }

    public String getSubtitleRecognitionId() {
        ensureSurvive();
        return getSubtitleRecognitionIdNative(handler);
    }

    public void setSubtitleRecognitionId(String property) {
        ensureSurvive();
        setSubtitleRecognitionIdNative(handler, property);
    }

    public boolean getSubtitleSync() {
        ensureSurvive();
        return getSubtitleSyncNative(handler);
    }

    public void setSubtitleSync(boolean property) {
        ensureSurvive();
        setSubtitleSyncNative(handler, property);
    }

    public boolean getVideoMute() {
        ensureSurvive();
        return getVideoMuteNative(handler);
    }

    public void setVideoMute(boolean property) {
        ensureSurvive();
        setVideoMuteNative(handler, property);
    }
}
