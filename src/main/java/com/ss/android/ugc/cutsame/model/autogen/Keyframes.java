/*
 * Groups six typed keyframe lists, adjusts, audios, filters, stickers, texts and videos, behind
 * one native handle. Each list is read or written as a whole array through a static native method,
 * and the public wrapper runs ensureSurvive first. Handle setup and release follow the same
 * pattern as the other wrappers: nativeCreate or nativeCopyHandler at construction, and
 * nativeRelease once in finalize.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class Keyframes {

    /**
     * Handle to the native container; 0 means none, and every accessor then throws.
     */
    long handler = 0;
    boolean released = false;
    static native long nativeCreate();
    public Keyframes() {
        handler = nativeCreate();
    }
    static native long nativeCopyHandler(long handler);
    /**
     * Adopts a raw handle from native code; 0 or below leaves the instance dead.
     */
    Keyframes(long handler) {
        if (handler <= 0) {
            return;
        }
        this.handler = nativeCopyHandler(handler);
    }

    /**
     * The source must be live; the copy gets its own handle from nativeCopyHandler.
     */
    public Keyframes(Keyframes other) {
        other.ensureSurvive();
        this.released = other.released;
        this.handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    static native void nativeRelease(long handler);
    /**
     * Releases the container handle at most once and zeroes it, so later list reads throw.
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

    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("Keyframes is dead object");
        }
    }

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

    public static native String listToJson(Keyframes[] list);

    public static native Keyframes[] listFromJson(String json);

    /**
     * Lists cross the boundary as whole arrays built or consumed by native code, with no
     * per-element access on the Java side.
     */
    public static native AdjustKeyframe[] getAdjustsNative(long handler);

    public static native void setAdjustsNative(long handler, AdjustKeyframe[] property);

    public static native AudioKeyframe[] getAudiosNative(long handler);

    public static native void setAudiosNative(long handler, AudioKeyframe[] property);

    public static native FilterKeyframe[] getFiltersNative(long handler);

    public static native void setFiltersNative(long handler, FilterKeyframe[] property);

    public static native StickerKeyframe[] getStickersNative(long handler);

    public static native void setStickersNative(long handler, StickerKeyframe[] property);

    public static native TextKeyframe[] getTextsNative(long handler);

    public static native void setTextsNative(long handler, TextKeyframe[] property);

    public static native VideoKeyframe[] getVideosNative(long handler);

    public static native void setVideosNative(long handler, VideoKeyframe[] property);

    /**
     * Each getter returns the array the native call produces; to change a list, pass a full new
     * array to the matching setter.
     */
    public AdjustKeyframe[] getAdjusts() {
        ensureSurvive();
        return getAdjustsNative(handler);
    }

    public void setAdjusts(AdjustKeyframe[] property) {
        ensureSurvive();
        setAdjustsNative(handler, property);
    }

    public AudioKeyframe[] getAudios() {
        ensureSurvive();
        return getAudiosNative(handler);
    }

    public void setAudios(AudioKeyframe[] property) {
        ensureSurvive();
        setAudiosNative(handler, property);
    }

    public FilterKeyframe[] getFilters() {
        ensureSurvive();
        return getFiltersNative(handler);
    }

    public void setFilters(FilterKeyframe[] property) {
        ensureSurvive();
        setFiltersNative(handler, property);
    }

    public StickerKeyframe[] getStickers() {
        ensureSurvive();
        return getStickersNative(handler);
    }

    public void setStickers(StickerKeyframe[] property) {
        ensureSurvive();
        setStickersNative(handler, property);
    }

    public TextKeyframe[] getTexts() {
        ensureSurvive();
        return getTextsNative(handler);
    }

    public void setTexts(TextKeyframe[] property) {
        ensureSurvive();
        setTextsNative(handler, property);
    }

    public VideoKeyframe[] getVideos() {
        ensureSurvive();
        return getVideosNative(handler);
    }

    /**
     * The array goes to native code without any Java-side check of the array or its elements.
     */
    public void setVideos(VideoKeyframe[] property) {
        ensureSurvive();
        setVideosNative(handler, property);
    }
}
