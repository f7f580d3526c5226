/*
 * Wraps a native template record behind a long handle and exposes its top-level parts as get/set
 * pairs: canvas and other configs, materials, keyframes, tracks, platform, ids, names, a version
 * string and a numeric version, times and duration. Each getter, setter and JSON method first
 * calls ensureSurvive, which throws if the handle is 0 or the object is marked released, and then
 * passes the handle to a static native method. The Java object holds only the handle and the
 * released flag. The handle is made by nativeCreate or nativeCopyHandler and released in finalize,
 * and JSON in and out, for one model or an array, is native.
 */
package com.ss.android.ugc.cutsame.model.autogen;

public class TemplateModel
{
    /**
     * Native handle; 0 means no peer and makes every accessor throw.
     */
    long handler = 0L;

    /**
     * Static and unchecked, so these array conversions need no live TemplateModel.
     */
    public static native TemplateModel[] listFromJson(String pStr);

    public static native String listToJson(TemplateModel[] pObj);

    static native long nativeCopyHandler(long handler);

    static native long nativeCreate();

    static native void nativeRelease(long handler);

    public static native CanvasConfig getCanvasConfigNative(long handler);

    public static native void setCanvasConfigNative(long handler, CanvasConfig canvasConfig);

    public static native Config getConfigNative(long handler);

    public static native void setConfigNative(long handler, Config config);

    public static native long getCreateTimeNative(long handler);

    public static native void setCreateTimeNative(long handler, long createTime);

    public static native long getDurationNative(long handler);

    public static native void setDurationNative(long handler, long duration);

    public static native String getIdNative(long handler);

    public static native void setIdNative(long handler, String id);

    public static native Keyframes getKeyframesNative(long handler);

    public static native void setKeyframesNative(long handler, Keyframes keyframes);

    public static native Materials getMaterialsNative(long handler);

    public static native void setMaterialsNative(long handler, Materials materials);

    public static native MutableConfig getMutableConfigNative(long handler);

    public static native void setMutableConfigNative(long handler, MutableConfig mutableConfig);

    public static native String getNameNative(long handler);

    public static native void setNameNative(long handler, String name);

    public static native String getNewVersionNative(long handler);

    public static native void setNewVersionNative(long handler, String newVersion);

    public static native PlatformClass getPlatformNative(long handler);

    public static native void setPlatformNative(long handler, PlatformClass platformClass);

    public static native Track[] getTracksNative(long handler);

    public static native void setTracksNative(long handler, Track[] tracks);

    public static native long getUpdateTimeNative(long handler);

    public static native void setUpdateTimeNative(long handler, long updateTime);

    public static native long getVersionNative(long handler);

    public static native void setVersionNative(long handler, long version);

    public static native String getWorkspaceNative(long handler);

    public static native void setWorkspaceNative(long handler, String workspace);

    /**
     * Becomes true only in finalize within this class.
     */
    boolean released = false;

    /**
     * Stores the value nativeCopyHandler returns, not the given handle; 0 or a negative value like
     * -1 leaves handler at 0.
     */
    TemplateModel(long handler) {
        if (handler <= 0) {
            return; // a non-positive handle leaves this object without a native peer
        }
        this.handler = nativeCopyHandler(handler);
    }

    public TemplateModel() {
        handler=nativeCreate();
    }

    /**
     * ensureSurvive runs first, so a dead source throws before nativeCopyHandler is called, and
     * released is always copied as false.
     */
    public TemplateModel(TemplateModel other) {
        other.ensureSurvive();
        released = other.released;
        handler = nativeCopyHandler(other.handler);
    }

    long getHandler() {
        return handler;
    }

    /**
     * Release happens at most once per stored handle, because handler is zeroed and released is
     * set afterward.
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

    public void ensureSurvive() {
        if (released || handler == 0) {
            throw new IllegalStateException("TemplateModel is dead object");
        }
    }

    
    native void fromJson(long handler, String pStr);

    /**
     * The string goes to the native fromJson with this handle; Java does no parsing or null check.
     */
    public void fromJson(String pStr) {
        ensureSurvive();
        fromJson(handler,pStr);
    }

    native String toJson(long handler);

    public String toJson() {
        ensureSurvive();
        return toJson(handler);
    }

    /**
     * Config objects come straight from native code on each call; none is cached here.
     */
    public CanvasConfig getCanvasConfig() {
        ensureSurvive();
        return getCanvasConfigNative(handler);
    }

    /**
     * The argument object goes to native code as is, null included.
     */
    public void setCanvasConfig(CanvasConfig canvasConfig) {
        ensureSurvive();
        setCanvasConfigNative(handler,canvasConfig);
    }

    public Config getConfig() {
        ensureSurvive();
        return getConfigNative(handler);
    }

    public void setConfig(Config config) {
        ensureSurvive();
        setConfigNative(handler,config);
    }

    /**
     * Create time, update time and duration are separate longs; setting one does not change the
     * others in Java.
     */
    public long getCreateTime() {
        ensureSurvive();
        return getCreateTimeNative(handler);
    }

    public void setCreateTime(long createTime) {
        ensureSurvive();
        setCreateTimeNative(handler,createTime);
    }

    public long getDuration() {
        ensureSurvive();
        return getDurationNative(handler);
    }

    public void setDuration(long duration) {
        ensureSurvive();
        setDurationNative(handler,duration);
    }

    public String getId() {
        ensureSurvive();
        return getIdNative(handler);
    }

    public void setId(String id) {
        ensureSurvive();
        setIdNative(handler,id);
    }

    /**
     * Keyframes, Materials and the Track array below are each fetched from native code on every
     * call.
     */
    public Keyframes getKeyframes() {
        ensureSurvive();
        return getKeyframesNative(handler);
    }

    public void setKeyframes(Keyframes keyframes) {
        ensureSurvive();
        setKeyframesNative(handler,keyframes);
    }

    public Materials getMaterials() {
        ensureSurvive();
        return getMaterialsNative(handler);
    }

    public void setMaterials(Materials materials) {
        ensureSurvive();
        setMaterialsNative(handler,materials);
    }

    public MutableConfig getMutableConfig() {
        ensureSurvive();
        return getMutableConfigNative(handler);
    }

    public void setMutableConfig(MutableConfig mutableConfig) {
        ensureSurvive();
        setMutableConfigNative(handler,mutableConfig);
    }

    public String getName() {
        ensureSurvive();
        return getNameNative(handler);
    }

    public void setName(String name) {
        ensureSurvive();
        setNameNative(handler,name);
    }

    /**
     * newVersion is a String and version is a long; the two use separate natives and are never
     * compared here.
     */
    public String getNewVersion() {
        ensureSurvive();
        return getNewVersionNative(handler);
    }

    public void setNewVersion(String newVersion) {
        ensureSurvive();
        setNewVersionNative(handler,newVersion);
    }

    public PlatformClass getPlatform() {
        ensureSurvive();
        return getPlatformNative(handler);
    }

    public void setPlatform(PlatformClass platform) {
        ensureSurvive();
        setPlatformNative(handler,platform);
    }

    public Track[] getTracks() {
        ensureSurvive();
        return getTracksNative(handler);
    }

    /**
     * The Track array goes to native code unchecked; empty or null arrays reach it as given.
     */
    public void setTracks(Track[] tracks) {
        ensureSurvive();
        setTracksNative(handler,tracks);
    }

    public long getUpdateTime() {
        ensureSurvive();
        return getUpdateTimeNative(handler);
    }

    /**
     * Java enforces no order between create time and update time.
     */
    public void setUpdateTime(long updateTime) {
        ensureSurvive();
        setUpdateTimeNative(handler,updateTime);
    }

    public long getVersion() {
        ensureSurvive();
        return getVersionNative(handler);
    }

    public void setVersion(long version) {
        ensureSurvive();
        setVersionNative(handler,version);
    }

    public String getWorkspace() {
        ensureSurvive();
        return getWorkspaceNative(handler);
    }

    /**
     * No null check; the workspace string goes to native code as given.
     */
    public void setWorkspace(String workspace) {
        ensureSurvive();
        setWorkspaceNative(handler,workspace);
    }

    
}
