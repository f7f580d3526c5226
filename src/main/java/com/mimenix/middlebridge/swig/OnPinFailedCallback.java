/*
 * Lets Java code receive pin failures, an int and a string, from native code. The constructor
 * allocates the native callback and connects it to this object. createFunctor hands out a native
 * function object to be released with destroyFunctor, and OnPinFailed is the hook subclasses
 * override. delete frees the native callback only while this wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class OnPinFailedCallback {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected OnPinFailedCallback(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(OnPinFailedCallback onPinFailedCallback) {
        return onPinFailedCallback == null ? 0 : onPinFailedCallback.swigCPtr;
    }

    public OnPinFailedCallback() {
        this(LVVEModuleJNI.new_OnPinFailedCallback(), true);
        MethodCollector.i(26858);
        // Needs the address stored by this(...), so it cannot run any earlier.
        LVVEModuleJNI.OnPinFailedCallback_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(26858);
    }

    /**
     * Synchronized so delete and finalize cannot both free. Owned memory is freed once, and a
     * nonzero address is always zeroed.
     */
    public synchronized void delete() {
        MethodCollector.i(26853);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_OnPinFailedCallback(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(26853);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26852);
        delete();
        MethodCollector.o(26852);
    }

    public SWIGTYPE_p_std__functionT_void_fint_std__string_constF_t createFunctor() {
        MethodCollector.i(26860);
        SWIGTYPE_p_std__functionT_void_fint_std__string_constF_t functor = new SWIGTYPE_p_std__functionT_void_fint_std__string_constF_t(LVVEModuleJNI.OnPinFailedCallback_createFunctor(this.swigCPtr, this), true);
        MethodCollector.o(26860);
        return functor;
    }

    public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fint_std__string_constF_t functor) {
        MethodCollector.i(26859);
        LVVEModuleJNI.OnPinFailedCallback_destroyFunctor(SWIGTYPE_p_std__functionT_void_fint_std__string_constF_t.getCPtr(functor));
        MethodCollector.o(26859);
    }

    protected void OnPinFailed(int i, String str) {
        MethodCollector.i(26861);
        // A plain instance uses the normal native entry. A subclass uses the SwigExplicit entry,
        // so the base native code runs instead of calling back into the Java override.
        if (getClass() == OnPinFailedCallback.class) {
            LVVEModuleJNI.OnPinFailedCallback_OnPinFailed(this.swigCPtr, this, i, str);
        } else {
            LVVEModuleJNI.OnPinFailedCallback_OnPinFailedSwigExplicitOnPinFailedCallback(this.swigCPtr, this, i, str);
        }
        MethodCollector.o(26861);
    }

    protected void swigDirectorDisconnect() {
        MethodCollector.i(26854);
        // Ownership is dropped first, so delete just detaches from the native object without
        // freeing it.
        swigSetCMemOwn(false);
        delete();
        MethodCollector.o(26854);
    }

    public void swigReleaseOwnership() {
        MethodCollector.i(26855);
        swigSetCMemOwn(false);
        LVVEModuleJNI.OnPinFailedCallback_change_ownership(this, this.swigCPtr, false);
        MethodCollector.o(26855);
    }

    public void swigTakeOwnership() {
        MethodCollector.i(26856);
        // Makes delete and finalize free the native object again, and tells the native side of the
        // change.
        swigSetCMemOwn(true);
        LVVEModuleJNI.OnPinFailedCallback_change_ownership(this, this.swigCPtr, true);
        MethodCollector.o(26856);
    }

    protected void swigSetCMemOwn(boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
    }

    public SWIGTYPE_p_void getVoidPointer() {
        MethodCollector.i(26857);
        SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
        MethodCollector.o(26857);
        return voidPointer;
    }
}
