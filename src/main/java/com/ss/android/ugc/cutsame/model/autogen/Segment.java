/*
 * Wraps a native segment record behind a long handle and exposes its fields as get/set pairs:
 * speeds, flags, volumes, ids, time ranges, render index, clip, materials and keyframes. Each pair
 * runs ensureSurvive, which throws if the handle is 0 or the object is marked released, and then
 * passes the handle to a static native accessor. The Java object itself holds only the handle and
 * the released flag. The handle comes from nativeCreate or nativeCopyHandler and is given to
 * nativeRelease in finalize, and JSON conversion for one segment or an array is native.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class Segment
{
    /**
     * Native handle; 0 means no native peer, and every accessor then treats the object as dead.
     */
    long handler = 0L;

    /**
     * Static and unchecked: no ensureSurvive runs, so no live Segment is needed.
     */
    public static native Segment[] listFromJson(String pStr);

    public static native String listToJson(Segment[] pObj);

    /**
     * The constructors store the value this returns, not the handle they were given.
     */
    static native long nativeCopyHandler(long handler);

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    public static native double getAvgSpeedNative(long handler);

    public static native void setAvgSpeedNative(long handler, double avgSpeed);

    public static native boolean getCartoonNative(long handler);

    public static native void setCartoonNative(long handler, boolean cartoon);

    public static native Clip getClipNative(long handler);

    public static native void setClipNative(long handler, Clip clip);

    public static native String[] getExtraMaterialRefsNative(long handler);

    public static native void setExtraMaterialRefsNative(long handler, String[] extraMaterialRefs);

    public static native Material[] getExtraMaterialsNative(long handler);

    public static native void setExtraMaterialsNative(long handler, Material[] extraMaterials);

    public static native String getIdNative(long handler);

    public static native void setIdNative(long handler, String id);

    public static native boolean getIntensifiesAudioNative(long handler);

    public static native void setIntensifiesAudioNative(long handler, boolean intensifiesAudio);

    public static native boolean getIsToneModifyNative(long handler);

    public static native void setIsToneModifyNative(long handler, boolean isToneModify);

    public static native String[] getKeyframeRefsNative(long handler);

    public static native void setKeyframeRefsNative(long handler, String[] keyframeRefs);

    public static native Keyframe[] getKeyframesNative(long handler);

    public static native void setKeyframesNative(long handler, Keyframe[] keyframes);

    public static native double getLastNonzeroVolumeNative(long handler);

    public static native void setLastNonzeroVolumeNative(long handler, double lastNonzeroVolume);

    public static native Material getMainMaterialNative(long handler);

    public static native void setMainMaterialNative(long handler, Material material);

    public static native String getMaterialIdNative(long handler);

    public static native void setMaterialIdNative(long handler, String materialId);

    public static native boolean getMirrorNative(long handler);

    public static native void setMirrorNative(long handler, boolean mirror);

    public static native long getRenderIndexNative(long handler);

    public static native void setRenderIndexNative(long handler, long renderIndex);

    public static native boolean getReverseNative(long handler);

    public static native void setReverseNative(long handler, boolean reverse);

    public static native Timerange getSourceTimerangeNative(long handler);

    public static native void setSourceTimerangeNative(long handler, Timerange timerange);

    public static native double getSpeedNative(long handler);

    public static native void setSpeedNative(long handler, double speed);

    public static native Timerange getTargetTimerangeNative(long handler);

    public static native void setTargetTimerangeNative(long handler, Timerange timerange);

    public static native long getTargetTimeOffsetNative(long handler);

    public static native void setTargetTimeOffsetNative(long handler, long targetTimeOffset);

    public static native double getVolumeNative(long handler);

    public static native void setVolumeNative(long handler, double volume);

    /**
     * Set to true only by finalize in this class; the copy constructor copies it from a source
     * that has just passed ensureSurvive, so that copy is always false.
     */
    boolean released = false;

    /**
     * Package-private wrapper over a raw handle. The given handle is not stored; the result of
     * nativeCopyHandler is, and finalize releases only that stored value. A handle of 0 or -3
     * returns early with handler still 0, and any later accessor throws IllegalStateException.
     */
    Segment(long handler) {
        if (handler <= 0) {
            return; // a non-positive handle leaves this object without a native peer
        }
        this.handler = nativeCopyHandler(handler);
    }

    public Segment() {
        handler=nativeCreate();
    }

    /**
     * Checks other first, so a dead source throws before any native copy is tried.
     */
    public Segment(Segment other) {
        other.ensureSurvive();
        released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    /**
     * Releases only when a handle is held and not yet released, then zeroes the state, so a
     * repeated call makes no native call.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!released && handler != 0) {
            nativeRelease(handler);
        }
        released = true;
        handler = 0L;
        super.finalize();
    }

    /**
     * Guard at the start of every getter, setter and JSON method; the message names the class.
     */
    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("Segment is dead object");
        }
    }

    
    native void fromJson(long handler, String pStr);

    /**
     * Hands the string and this object's handle to the native fromJson; Java does no parsing or
     * null check.
     */
    public void fromJson(String pStr) {
        ensureSurvive();
        fromJson(handler,pStr);
    }

    native String toJson(long handler);

    /**
     * The JSON text comes entirely from native code for the current handle.
     */
    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    /**
     * avgSpeed is read through its own native accessor; setSpeed does not touch it on the Java
     * side.
     */
    public double getAvgSpeed() {
        ensureSurvive();
        return getAvgSpeedNative(handler);
    }

    public void setAvgSpeed(double avgSpeed) {
        ensureSurvive();
        setAvgSpeedNative(handler,avgSpeed);
    }

    public boolean getCartoon() {
        ensureSurvive();
        return getCartoonNative(handler);
    }

    public void setCartoon(boolean cartoon) {
        ensureSurvive();
        setCartoonNative(handler,cartoon);
    }

    /**
     * The Clip returned comes straight from native code on each call; this class keeps no
     * reference to it.
     */
    public Clip getClip() {
        ensureSurvive();
        return getClipNative(handler);
    }

    /**
     * The Clip reference, null included, goes to native code unchanged; no ensureSurvive runs on
     * the Clip itself.
     */
    public void setClip(Clip clip) {
        ensureSurvive();
        setClipNative(handler,clip);
    }

    /**
     * The String refs and the Material array below use separate native accessors; this class does
     * nothing to keep the two in step.
     */
    public String[] getExtraMaterialRefs() {
        ensureSurvive();
        return getExtraMaterialRefsNative(handler);
    }

    public void setExtraMaterialRefs(String[] extraMaterialRefs) {
        ensureSurvive();
        setExtraMaterialRefsNative(handler,extraMaterialRefs);
    }

    public Material[] getExtraMaterials() {
        ensureSurvive();
        return getExtraMaterialsNative(handler);
    }

    /**
     * The array goes to native code as given; empty or null arrays are not checked here.
     */
    public void setExtraMaterials(Material[] extraMaterials) {
        ensureSurvive();
        setExtraMaterialsNative(handler,extraMaterials);
    }

    public String getId() {
        ensureSurvive();
        return getIdNative(handler);
    }

    /**
     * No null or format check on the id in Java.
     */
    public void setId(String id) {
        ensureSurvive();
        setIdNative(handler,id);
    }

    public boolean getIntensifiesAudio() {
        ensureSurvive();
        return getIntensifiesAudioNative(handler);
    }

    public void setIntensifiesAudio(boolean intensifiesAudio) {
        ensureSurvive();
        setIntensifiesAudioNative(handler,intensifiesAudio);
    }

    public boolean getIsToneModify() {
        ensureSurvive();
        return getIsToneModifyNative(handler);
    }

    public void setIsToneModify(boolean isToneModify) {
        ensureSurvive();
        setIsToneModifyNative(handler,isToneModify);
    }

    /**
     * Keyframe refs and Keyframe objects are likewise separate native fields with no link on the
     * Java side.
     */
    public String[] getKeyframeRefs() {
        ensureSurvive();
        return getKeyframeRefsNative(handler);
    }

    public void setKeyframeRefs(String[] keyframeRefs) {
        ensureSurvive();
        setKeyframeRefsNative(handler,keyframeRefs);
    }

    public Keyframe[] getKeyframes() {
        ensureSurvive();
        return getKeyframesNative(handler);
    }

    /**
     * Each Keyframe in the array goes to native code as is; their liveness is not checked here.
     */
    public void setKeyframes(Keyframe[] keyframes) {
        ensureSurvive();
        setKeyframesNative(handler,keyframes);
    }

    /**
     * As far as this class goes, lastNonzeroVolume and volume are independent; setVolume does not
     * write this one.
     */
    public double getLastNonzeroVolume() {
        ensureSurvive();
        return getLastNonzeroVolumeNative(handler);
    }

    public void setLastNonzeroVolume(double lastNonzeroVolume) {
        ensureSurvive();
        setLastNonzeroVolumeNative(handler,lastNonzeroVolume);
    }

    public Material getMainMaterial() {
        ensureSurvive();
        return getMainMaterialNative(handler);
    }

    /**
     * The Material object goes to native code unchanged; the separate materialId string is not
     * updated here.
     */
    public void setMainMaterial(Material mainMaterial) {
        ensureSurvive();
        setMainMaterialNative(handler,mainMaterial);
    }

    public String getMaterialId() {
        ensureSurvive();
        return getMaterialIdNative(handler);
    }

    public void setMaterialId(String materialId) {
        ensureSurvive();
        setMaterialIdNative(handler,materialId);
    }

    public boolean getMirror() {
        ensureSurvive();
        return getMirrorNative(handler);
    }

    public void setMirror(boolean mirror) {
        ensureSurvive();
        setMirrorNative(handler,mirror);
    }

    /**
     * Render index is a long with no range check in Java; any value reaches native code.
     */
    public long getRenderIndex() {
        ensureSurvive();
        return getRenderIndexNative(handler);
    }

    public void setRenderIndex(long renderIndex) {
        ensureSurvive();
        setRenderIndexNative(handler,renderIndex);
    }

    public boolean getReverse() {
        ensureSurvive();
        return getReverseNative(handler);
    }

    public void setReverse(boolean reverse) {
        ensureSurvive();
        setReverseNative(handler,reverse);
    }

    /**
     * Source and target time ranges use separate native accessors; Java derives neither from the
     * other.
     */
    public Timerange getSourceTimerange() {
        ensureSurvive();
        return getSourceTimerangeNative(handler);
    }

    public void setSourceTimerange(Timerange sourceTimerange) {
        ensureSurvive();
        setSourceTimerangeNative(handler,sourceTimerange);
    }

    public double getSpeed() {
        ensureSurvive();
        return getSpeedNative(handler);
    }

    public void setSpeed(double speed) {
        ensureSurvive();
        setSpeedNative(handler,speed);
    }

    public Timerange getTargetTimerange() {
        ensureSurvive();
        return getTargetTimerangeNative(handler);
    }

    public void setTargetTimerange(Timerange targetTimerange) {
        ensureSurvive();
        setTargetTimerangeNative(handler,targetTimerange);
    }

    /**
     * The target time offset is a long, read apart from the target time range.
     */
    public long getTargetTimeOffset() {
        ensureSurvive();
        return getTargetTimeOffsetNative(handler);
    }

    public void setTargetTimeOffset(long targetTimeOffset) {
        ensureSurvive();
        setTargetTimeOffsetNative(handler,targetTimeOffset);
    }

    public double getVolume() {
        ensureSurvive();
        return getVolumeNative(handler);
    }

    /**
     * Volume is a plain double with no range check in Java.
     */
    public void setVolume(double volume) {
        ensureSurvive();
        setVolumeNative(handler,volume);
    }

    
}
