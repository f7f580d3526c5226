/*
 * Carries muxer progress reports, given as doubles, between native code and Java. The constructor
 * allocates a native wrapper and connects it to this object. createFunctor then returns a native
 * function object, owned by its Java wrapper, which callers release through destroyFunctor.
 * onProgress is the hook subclasses override, and the ownership methods decide whether delete or
 * finalize frees the native side.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MuxerProgressCallbackWrapper {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected MuxerProgressCallbackWrapper(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(MuxerProgressCallbackWrapper muxerProgressCallbackWrapper) {
        return muxerProgressCallbackWrapper == null ? 0 : muxerProgressCallbackWrapper.swigCPtr;
    }

    public MuxerProgressCallbackWrapper() {
        this(LVVEModuleJNI.new_MuxerProgressCallbackWrapper(), true);
        MethodCollector.i(26830);
        // Runs after this(...) has set swigCPtr, and passes that address so the native wrapper can
        // call back into this object.
        LVVEModuleJNI.MuxerProgressCallbackWrapper_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(26830);
    }

    /**
     * Synchronized so an explicit delete and finalize cannot both free. Clearing swigCMemOwn
     * before the native call makes any repeat call skip the free.
     */
    public synchronized void delete() {
        MethodCollector.i(26825);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_MuxerProgressCallbackWrapper(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(26825);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26824);
        delete();
        MethodCollector.o(26824);
    }

    public SWIGTYPE_p_std__functionT_void_fdoubleF_t createFunctor() {
        MethodCollector.i(26832);
        SWIGTYPE_p_std__functionT_void_fdoubleF_t functor = new SWIGTYPE_p_std__functionT_void_fdoubleF_t(LVVEModuleJNI.MuxerProgressCallbackWrapper_createFunctor(this.swigCPtr, this), true);
        MethodCollector.o(26832);
        return functor;
    }

    public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fdoubleF_t functor) {
        MethodCollector.i(26831);
        LVVEModuleJNI.MuxerProgressCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fdoubleF_t.getCPtr(functor));
        MethodCollector.o(26831);
    }

    protected void onProgress(double d) {
        MethodCollector.i(26833);
        // A plain instance uses the normal native entry. A subclass uses the SwigExplicit entry,
        // so the base native code runs instead of dispatching back into the Java override.
        if (getClass() == MuxerProgressCallbackWrapper.class) {
            LVVEModuleJNI.MuxerProgressCallbackWrapper_onProgress(this.swigCPtr, this, d);
        } else {
            LVVEModuleJNI.MuxerProgressCallbackWrapper_onProgressSwigExplicitMuxerProgressCallbackWrapper(this.swigCPtr, this, d);
        }
        MethodCollector.o(26833);
    }

    protected void swigDirectorDisconnect() {
        MethodCollector.i(26826);
        // Ownership is cleared first, so delete only zeroes the address and leaves the native
        // object alive.
        swigSetCMemOwn(false);
        delete();
        MethodCollector.o(26826);
    }

    public void swigReleaseOwnership() {
        MethodCollector.i(26827);
        swigSetCMemOwn(false);
        LVVEModuleJNI.MuxerProgressCallbackWrapper_change_ownership(this, this.swigCPtr, false);
        MethodCollector.o(26827);
    }

    public void swigTakeOwnership() {
        MethodCollector.i(26828);
        swigSetCMemOwn(true);
        LVVEModuleJNI.MuxerProgressCallbackWrapper_change_ownership(this, this.swigCPtr, true);
        MethodCollector.o(26828);
    }

    protected void swigSetCMemOwn(boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
    }

    public SWIGTYPE_p_void getVoidPointer() {
        MethodCollector.i(26829);
        // Shares the address without ownership, so the result never frees it; taken after delete,
        // it holds 0.
        SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
        MethodCollector.o(26829);
        return voidPointer;
    }
}
