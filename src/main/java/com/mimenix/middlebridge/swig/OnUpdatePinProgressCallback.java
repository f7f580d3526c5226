/*
 * Lets Java code receive pin progress, as a float, from native code. The constructor allocates the
 * native callback and connects it to this object. createFunctor returns a native function object
 * that callers release through destroyFunctor, and onUpdatePinProgress is the hook subclasses
 * override. delete, called directly or from finalize, frees the native side only while this
 * wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class OnUpdatePinProgressCallback {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected OnUpdatePinProgressCallback(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(OnUpdatePinProgressCallback onUpdatePinProgressCallback) {
        return onUpdatePinProgressCallback == null ? 0 : onUpdatePinProgressCallback.swigCPtr;
    }

    public OnUpdatePinProgressCallback() {
        this(LVVEModuleJNI.new_OnUpdatePinProgressCallback(), true);
        MethodCollector.i(26878);
        // Relies on swigCPtr already being set by this(...).
        LVVEModuleJNI.OnUpdatePinProgressCallback_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(26878);
    }

    /**
     * Synchronized so delete and finalize cannot race. The owner flag is cleared before the native
     * free, so the memory is freed at most once.
     */
    public synchronized void delete() {
        MethodCollector.i(26873);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_OnUpdatePinProgressCallback(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(26873);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26872);
        delete();
        MethodCollector.o(26872);
    }

    public SWIGTYPE_p_std__functionT_void_ffloatF_t createFunctor() {
        MethodCollector.i(26880);
        SWIGTYPE_p_std__functionT_void_ffloatF_t functor = new SWIGTYPE_p_std__functionT_void_ffloatF_t(LVVEModuleJNI.OnUpdatePinProgressCallback_createFunctor(this.swigCPtr, this), true);
        MethodCollector.o(26880);
        return functor;
    }

    public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_ffloatF_t functor) {
        MethodCollector.i(26879);
        LVVEModuleJNI.OnUpdatePinProgressCallback_destroyFunctor(SWIGTYPE_p_std__functionT_void_ffloatF_t.getCPtr(functor));
        MethodCollector.o(26879);
    }

    protected void onUpdatePinProgress(float f) {
        MethodCollector.i(26881);
        // A plain instance uses the normal native entry. A subclass uses the SwigExplicit entry,
        // so the base native code runs instead of being sent back to the Java override.
        if (getClass() == OnUpdatePinProgressCallback.class) {
            LVVEModuleJNI.OnUpdatePinProgressCallback_onUpdatePinProgress(this.swigCPtr, this, f);
        } else {
            LVVEModuleJNI.OnUpdatePinProgressCallback_onUpdatePinProgressSwigExplicitOnUpdatePinProgressCallback(this.swigCPtr, this, f);
        }
        MethodCollector.o(26881);
    }

    protected void swigDirectorDisconnect() {
        MethodCollector.i(26874);
        // Ownership is cleared first, so delete only zeroes the address.
        swigSetCMemOwn(false);
        delete();
        MethodCollector.o(26874);
    }

    public void swigReleaseOwnership() {
        MethodCollector.i(26875);
        swigSetCMemOwn(false);
        // From here on, delete and finalize leave the native object alive, and the native side is
        // told of the change.
        LVVEModuleJNI.OnUpdatePinProgressCallback_change_ownership(this, this.swigCPtr, false);
        MethodCollector.o(26875);
    }

    public void swigTakeOwnership() {
        MethodCollector.i(26876);
        swigSetCMemOwn(true);
        LVVEModuleJNI.OnUpdatePinProgressCallback_change_ownership(this, this.swigCPtr, true);
        MethodCollector.o(26876);
    }

    protected void swigSetCMemOwn(boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
    }

    public SWIGTYPE_p_void getVoidPointer() {
        MethodCollector.i(26877);
        SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
        // The result does not own the address and becomes stale once this wrapper is deleted.
        MethodCollector.o(26877);
        return voidPointer;
    }
}
