/*
 * Wraps a native completion callback that receives a success flag and an Error. The public
 * constructor creates and owns the native object, then connects the director so native completions
 * reach onComplete in a Java subclass. createFunctor packages the object as a native function
 * handle, and destroyFunctor frees that handle. swigCPtr and swigCMemOwn control freeing in
 * delete, and the ownership methods keep the Java flag and the native side in agreement.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ExportCompletionCallbackWrapper {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    protected ExportCompletionCallbackWrapper(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    protected static long getCPtr(ExportCompletionCallbackWrapper exportCompletionCallbackWrapper) {
        if (exportCompletionCallbackWrapper == null) {
            return 0;
        }
        return exportCompletionCallbackWrapper.swigCPtr;
    }

    protected void swigSetCMemOwn(boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(25935);
        delete();
        MethodCollector.o(25935);
    }

    /**
     * Synchronized so that delete and finalize cannot both free the object. It frees only when
     * owned, then zeroes the pointer.
     */
    public synchronized void delete() {
        MethodCollector.i(25936);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_ExportCompletionCallbackWrapper(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(25936);
    }

    public SWIGTYPE_p_void getVoidPointer() {
        MethodCollector.i(25940);
        SWIGTYPE_p_void sWIGTYPE_p_void = new SWIGTYPE_p_void(getCPtr(this), false);
        MethodCollector.o(25940);
        return sWIGTYPE_p_void;
    }

    public ExportCompletionCallbackWrapper() {
        this(LVVEModuleJNI.new_ExportCompletionCallbackWrapper(), true);
        MethodCollector.i(25941);
        // Must come after this(...), which is where swigCPtr is set.
        LVVEModuleJNI.ExportCompletionCallbackWrapper_director_connect(this, this.swigCPtr, true, false);
        MethodCollector.o(25941);
    }

    /**
     * Frees a function handle that createFunctor produced.
     */
    public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fbool_lvve__Error_pF_t sWIGTYPE_p_std__functionT_void_fbool_lvve__Error_pF_t) {
        MethodCollector.i(25942);
        LVVEModuleJNI.ExportCompletionCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fbool_lvve__Error_pF_t.getCPtr(sWIGTYPE_p_std__functionT_void_fbool_lvve__Error_pF_t));
        MethodCollector.o(25942);
    }

    /**
     * Passes this wrapper so the native function can call back into it; the handle is built with
     * ownership true.
     */
    public SWIGTYPE_p_std__functionT_void_fbool_lvve__Error_pF_t createFunctor() {
        MethodCollector.i(25943);
        SWIGTYPE_p_std__functionT_void_fbool_lvve__Error_pF_t sWIGTYPE_p_std__functionT_void_fbool_lvve__Error_pF_t = new SWIGTYPE_p_std__functionT_void_fbool_lvve__Error_pF_t(LVVEModuleJNI.ExportCompletionCallbackWrapper_createFunctor(this.swigCPtr, this), true);
        MethodCollector.o(25943);
        return sWIGTYPE_p_std__functionT_void_fbool_lvve__Error_pF_t;
    }

    /**
     * A null error gives pointer 0 through Error.getCPtr, so native code receives no error object.
     * An exact-class instance takes the normal entry. A subclass takes the explicit one, which
     * runs the base native body directly instead of dispatching back into Java.
     */
    protected void onComplete(boolean success, Error error) {
        MethodCollector.i(25944);
        if (getClass() == ExportCompletionCallbackWrapper.class) {
            LVVEModuleJNI.ExportCompletionCallbackWrapper_onComplete(this.swigCPtr, this, success, Error.getCPtr(error), error);
        } else {
            LVVEModuleJNI.ExportCompletionCallbackWrapper_onCompleteSwigExplicitExportCompletionCallbackWrapper(this.swigCPtr, this, success, Error.getCPtr(error), error);
        }
        MethodCollector.o(25944);
    }

    /**
     * Drops ownership before delete, so the native object is not freed here.
     */
    protected void swigDirectorDisconnect() {
        MethodCollector.i(25937);
        swigSetCMemOwn(false);
        delete();
        MethodCollector.o(25937);
    }

    /**
     * Java stops freeing the object, and native code is told it now owns it.
     */
    public void swigReleaseOwnership() {
        MethodCollector.i(25938);
        swigSetCMemOwn(false);
        LVVEModuleJNI.ExportCompletionCallbackWrapper_change_ownership(this, this.swigCPtr, false);
        MethodCollector.o(25938);
    }

    /**
     * Java frees the object again in delete, and native code gives up ownership.
     */
    public void swigTakeOwnership() {
        MethodCollector.i(25939);
        swigSetCMemOwn(true);
        LVVEModuleJNI.ExportCompletionCallbackWrapper_change_ownership(this, this.swigCPtr, true);
        MethodCollector.o(25939);
    }
}
