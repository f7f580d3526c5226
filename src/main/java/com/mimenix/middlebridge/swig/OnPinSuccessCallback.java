/*
 * Lets Java code receive pin successes, given as two strings, from native code. The constructor
 * allocates the native callback and links it to this object. createFunctor gives out a native
 * function object that callers free with destroyFunctor, and OnPinSuccess is the hook subclasses
 * override. Ownership flags, changed through the swig methods, decide whether delete and finalize
 * free the native side.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class OnPinSuccessCallback {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected OnPinSuccessCallback(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(OnPinSuccessCallback onPinSuccessCallback) {
        return onPinSuccessCallback == null ? 0 : onPinSuccessCallback.swigCPtr;
    }

    public OnPinSuccessCallback() {
        this(LVVEModuleJNI.new_OnPinSuccessCallback(), true);
        MethodCollector.i(26868);
        // Passes the swigCPtr that this(...) just stored, so it must come after that call.
        LVVEModuleJNI.OnPinSuccessCallback_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(26868);
    }

    /**
     * Synchronized. Clearing swigCMemOwn before the native free means a repeat call, such as
     * finalize after an explicit delete, only zeroes the address.
     */
    public synchronized void delete() {
        MethodCollector.i(26863);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_OnPinSuccessCallback(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(26863);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26862);
        delete();
        MethodCollector.o(26862);
    }

    public SWIGTYPE_p_std__functionT_void_fstd__string_std__stringF_t createFunctor() {
        MethodCollector.i(26870);
        // The Java wrapper is created owning the returned function object.
        SWIGTYPE_p_std__functionT_void_fstd__string_std__stringF_t functor = new SWIGTYPE_p_std__functionT_void_fstd__string_std__stringF_t(LVVEModuleJNI.OnPinSuccessCallback_createFunctor(this.swigCPtr, this), true);
        MethodCollector.o(26870);
        return functor;
    }

    public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_std__stringF_t functor) {
        MethodCollector.i(26869);
        LVVEModuleJNI.OnPinSuccessCallback_destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_std__stringF_t.getCPtr(functor));
        MethodCollector.o(26869);
    }

    protected void OnPinSuccess(String str, String str2) {
        MethodCollector.i(26871);
        // Exact instances use the normal native entry. Subclasses use the SwigExplicit one, so the
        // base native code runs rather than looping back into the Java override.
        if (getClass() == OnPinSuccessCallback.class) {
            LVVEModuleJNI.OnPinSuccessCallback_OnPinSuccess(this.swigCPtr, this, str, str2);
        } else {
            LVVEModuleJNI.OnPinSuccessCallback_OnPinSuccessSwigExplicitOnPinSuccessCallback(this.swigCPtr, this, str, str2);
        }
        MethodCollector.o(26871);
    }

    protected void swigDirectorDisconnect() {
        MethodCollector.i(26864);
        // Ownership is cleared first, so delete detaches without freeing.
        swigSetCMemOwn(false);
        delete();
        MethodCollector.o(26864);
    }

    public void swigReleaseOwnership() {
        MethodCollector.i(26865);
        swigSetCMemOwn(false);
        LVVEModuleJNI.OnPinSuccessCallback_change_ownership(this, this.swigCPtr, false);
        MethodCollector.o(26865);
    }

    public void swigTakeOwnership() {
        MethodCollector.i(26866);
        swigSetCMemOwn(true);
        LVVEModuleJNI.OnPinSuccessCallback_change_ownership(this, this.swigCPtr, true);
        MethodCollector.o(26866);
    }

    protected void swigSetCMemOwn(boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
    }

    public SWIGTYPE_p_void getVoidPointer() {
        // Shares the address without ownership; taken after delete, it holds 0.
        MethodCollector.i(26867);
        SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
        MethodCollector.o(26867);
        return voidPointer;
    }
}
