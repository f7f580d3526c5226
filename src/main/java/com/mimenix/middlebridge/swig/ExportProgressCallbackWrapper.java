/*
 * Wraps a native progress callback that takes one double. The public constructor creates and owns
 * the native object, then connects the director so native progress calls reach onProgress in a
 * Java subclass. createFunctor packages the object as a native function handle, and destroyFunctor
 * frees that handle. swigCPtr and swigCMemOwn decide whether delete frees memory, and the
 * ownership methods change both the Java flag and the native side.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ExportProgressCallbackWrapper {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    protected ExportProgressCallbackWrapper(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    protected static long getCPtr(ExportProgressCallbackWrapper exportProgressCallbackWrapper) {
        if (exportProgressCallbackWrapper == null) {
            return 0;
        }
        return exportProgressCallbackWrapper.swigCPtr;
    }

    protected void swigSetCMemOwn(boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(25948);
        delete();
        MethodCollector.o(25948);
    }

    /**
     * Synchronized against a concurrent finalize. The flag is cleared before the native free, and
     * the pointer is zeroed in every case, so a second call does nothing.
     */
    public synchronized void delete() {
        MethodCollector.i(25949);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_ExportProgressCallbackWrapper(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(25949);
    }

    public SWIGTYPE_p_void getVoidPointer() {
        MethodCollector.i(25953);
        SWIGTYPE_p_void sWIGTYPE_p_void = new SWIGTYPE_p_void(getCPtr(this), false);
        MethodCollector.o(25953);
        return sWIGTYPE_p_void;
    }

    public ExportProgressCallbackWrapper() {
        this(LVVEModuleJNI.new_ExportProgressCallbackWrapper(), true);
        MethodCollector.i(25954);
        // Runs after this(...) has stored the pointer, so the director attaches to the new object.
        LVVEModuleJNI.ExportProgressCallbackWrapper_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(25954);
    }

    /**
     * Frees a function handle returned by createFunctor.
     */
    public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fdoubleF_t sWIGTYPE_p_std__functionT_void_fdoubleF_t) {
        MethodCollector.i(25955);
        LVVEModuleJNI.ExportProgressCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fdoubleF_t.getCPtr(sWIGTYPE_p_std__functionT_void_fdoubleF_t));
        MethodCollector.o(25955);
    }

    /**
     * Hands this wrapper to native code so the resulting function can call back; the returned
     * handle owns its native memory.
     */
    public SWIGTYPE_p_std__functionT_void_fdoubleF_t createFunctor() {
        MethodCollector.i(25956);
        SWIGTYPE_p_std__functionT_void_fdoubleF_t sWIGTYPE_p_std__functionT_void_fdoubleF_t = new SWIGTYPE_p_std__functionT_void_fdoubleF_t(LVVEModuleJNI.ExportProgressCallbackWrapper_createFunctor(this.swigCPtr, this), true);
        MethodCollector.o(25956);
        return sWIGTYPE_p_std__functionT_void_fdoubleF_t;
    }

    /**
     * An exact-class instance calls the normal native method. A subclass calls the explicit
     * variant, which runs the base native body directly instead of going back through the
     * director.
     */
    protected void onProgress(double progress) {
        MethodCollector.i(25957);
        if (getClass() == ExportProgressCallbackWrapper.class) {
            LVVEModuleJNI.ExportProgressCallbackWrapper_onProgress(this.swigCPtr, this, progress);
        } else {
            LVVEModuleJNI.ExportProgressCallbackWrapper_onProgressSwigExplicitExportProgressCallbackWrapper(this.swigCPtr, this, progress);
        }
        MethodCollector.o(25957);
    }

    /**
     * Clears ownership first, so delete only forgets the pointer and does not free the native
     * object.
     */
    protected void swigDirectorDisconnect() {
        MethodCollector.i(25950);
        swigSetCMemOwn(false);
        delete();
        MethodCollector.o(25950);
    }

    /**
     * Gives responsibility for freeing to the native side, and tells native code so both agree.
     */
    public void swigReleaseOwnership() {
        MethodCollector.i(25951);
        swigSetCMemOwn(false);
        LVVEModuleJNI.ExportProgressCallbackWrapper_change_ownership(this, this.swigCPtr, false);
        MethodCollector.o(25951);
    }

    /**
     * Takes responsibility for freeing back into Java, and tells native code to give it up.
     */
    public void swigTakeOwnership() {
        MethodCollector.i(25952);
        swigSetCMemOwn(true);
        LVVEModuleJNI.ExportProgressCallbackWrapper_change_ownership(this, this.swigCPtr, true);
        MethodCollector.o(25952);
    }
}
