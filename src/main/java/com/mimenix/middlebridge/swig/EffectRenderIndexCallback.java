/*
 * Wraps a native callback that takes a string and returns an int, so Java code can be told when a
 * render index changes. The public constructor creates the native object, takes ownership of it
 * and connects it as a SWIG director, so native calls reach this Java instance or a subclass.
 * createFunctor packages the object as a native function handle, and destroyFunctor frees that
 * handle. swigCPtr and swigCMemOwn together decide whether delete frees native memory, and the
 * ownership methods change both the Java flag and the native side. Each method wraps its body in
 * MethodCollector.i/o calls that share one id.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class EffectRenderIndexCallback {
    /**
     * Native address of the wrapped object; 0 means there is none or it was already released, and
     * getCPtr also returns 0 for a null wrapper.
     */
    private transient long swigCPtr;
    /**
     * True only while this wrapper is responsible for freeing the native object in delete.
     */
    private transient boolean swigCMemOwn;

    protected EffectRenderIndexCallback(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    protected static long getCPtr(EffectRenderIndexCallback effectRenderIndexCallback) {
        if (effectRenderIndexCallback == null) {
            return 0;
        }
        return effectRenderIndexCallback.swigCPtr;
    }

    protected void swigSetCMemOwn(boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(25894);
        delete();
        MethodCollector.o(25894);
    }

    /**
     * Synchronized so that delete and finalize running at the same time cannot both pass the check
     * and free twice. The flag is cleared before the native free, and the pointer is zeroed even
     * when not owned. A wrapper built with ownership false therefore only forgets its address.
     */
    public synchronized void delete() {
        MethodCollector.i(25895);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_EffectRenderIndexCallback(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(25895);
    }

    public EffectRenderIndexCallback() {
        // this(...) has to run first, so the pointer is already stored when the director is
        // connected.
        this(LVVEModuleJNI.new_EffectRenderIndexCallback(), true);
        MethodCollector.i(25900);
        LVVEModuleJNI.EffectRenderIndexCallback_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(25900);
    }

    /**
     * Frees a native function handle; pass the handle that createFunctor returned.
     */
    public static void destroyFunctor(SWIGTYPE_p_std__functionT_int_fstd__string_const_RF_t sWIGTYPE_p_std__functionT_int_fstd__string_const_RF_t) {
        MethodCollector.i(25901);
        LVVEModuleJNI.EffectRenderIndexCallback_destroyFunctor(SWIGTYPE_p_std__functionT_int_fstd__string_const_RF_t.getCPtr(sWIGTYPE_p_std__functionT_int_fstd__string_const_RF_t));
        MethodCollector.o(25901);
    }

    /**
     * The view points at the same address but is built with ownership false, so it does not own
     * this object's memory.
     */
    public SWIGTYPE_p_void getVoidPointer() {
        MethodCollector.i(25899);
        SWIGTYPE_p_void sWIGTYPE_p_void = new SWIGTYPE_p_void(getCPtr(this), false);
        MethodCollector.o(25899);
        return sWIGTYPE_p_void;
    }

    /**
     * Passes this wrapper along with its pointer so native code can call back into Java; the
     * returned handle is built with ownership true.
     */
    public SWIGTYPE_p_std__functionT_int_fstd__string_const_RF_t createFunctor() {
        MethodCollector.i(25902);
        SWIGTYPE_p_std__functionT_int_fstd__string_const_RF_t sWIGTYPE_p_std__functionT_int_fstd__string_const_RF_t = new SWIGTYPE_p_std__functionT_int_fstd__string_const_RF_t(LVVEModuleJNI.EffectRenderIndexCallback_createFunctor(this.swigCPtr, this), true);
        MethodCollector.o(25902);
        return sWIGTYPE_p_std__functionT_int_fstd__string_const_RF_t;
    }

    /**
     * Chooses the native entry by exact class. A plain instance calls the normal method. A
     * subclass calls the explicit variant, which runs the base native implementation directly
     * instead of dispatching back into Java through the director, so the call does not recurse.
     */
    protected int onRenderIndexChangeCallback(String str) {
        MethodCollector.i(25903);
        if (getClass() == EffectRenderIndexCallback.class) {
            int EffectRenderIndexCallback_onRenderIndexChangeCallback = LVVEModuleJNI.EffectRenderIndexCallback_onRenderIndexChangeCallback(this.swigCPtr, this, str);
            MethodCollector.o(25903);
            return EffectRenderIndexCallback_onRenderIndexChangeCallback;
        }
        int EffectRenderIndexCallback_onRenderIndexChangeCallbackSwigExplicitEffectRenderIndexCallback = LVVEModuleJNI.EffectRenderIndexCallback_onRenderIndexChangeCallbackSwigExplicitEffectRenderIndexCallback(this.swigCPtr, this, str);
        MethodCollector.o(25903);
        return EffectRenderIndexCallback_onRenderIndexChangeCallbackSwigExplicitEffectRenderIndexCallback;
    }

    /**
     * Ownership is dropped first so that delete only clears the pointer and never frees the native
     * object.
     */
    protected void swigDirectorDisconnect() {
        MethodCollector.i(25896);
        swigSetCMemOwn(false);
        delete();
        MethodCollector.o(25896);
    }

    /**
     * Gives ownership to the native side: Java stops freeing the object in delete, and native code
     * is told the same so both sides agree.
     */
    public void swigReleaseOwnership() {
        MethodCollector.i(25897);
        swigSetCMemOwn(false);
        LVVEModuleJNI.EffectRenderIndexCallback_change_ownership(this, this.swigCPtr, false);
        MethodCollector.o(25897);
    }

    /**
     * The reverse of swigReleaseOwnership: Java frees the object in delete from now on, and native
     * code is told so.
     */
    public void swigTakeOwnership() {
        MethodCollector.i(25898);
        swigSetCMemOwn(true);
        LVVEModuleJNI.EffectRenderIndexCallback_change_ownership(this, this.swigCPtr, true);
        MethodCollector.o(25898);
    }
}
